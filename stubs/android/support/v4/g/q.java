/*
 * Stand-in for the view pager that the shrunk support library builds from a Context: a plain v.
 */
package android.support.v4.g;

import android.content.Context;

public class q extends v {

    public q(Context context) {
        super(context);
    }
}

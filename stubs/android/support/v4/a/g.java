/*
 * Stand-in for the activity base of the shrunk support library that the app was built against:
 * it only hands on to FragmentActivity of support-v4 r7.
 */
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;

public class g extends FragmentActivity {
}

/*
 * Stand-in for the pager adapter of the shrunk support library that the app was built against:
 * it only hands on to PagerAdapter of support-v4 r7 under the short names that the app overrides.
 */
package android.support.v4.g;

import android.support.v4.view.PagerAdapter;
import android.view.View;

public abstract class p extends PagerAdapter {

    /** The number of pages. */
    public abstract int a();

    /** Builds the page at a position and returns its key. */
    public abstract Object a(View container, int position);

    /** Removes the page of a key. */
    public abstract void a(View container, int position, Object object);

    /** Whether a page view belongs to a key. */
    public abstract boolean a(View view, Object object);

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }
}

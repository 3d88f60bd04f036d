/*
 * Stand-in for the view pager of the shrunk support library that the app was built against: it
 * only hands on to ViewPager of support-v4 r7 under the short names that the app calls.
 */
package android.support.v4.g;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class v extends ViewPager {

    /** The page change listener: a(int) page selected, a(int, float, int) scrolled, b(int) state changed. */
    public interface f {
        void a(int position);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);
    }

    public v(Context context) {
        super(context);
    }

    /** Sets the current page. */
    public void a(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void setOnPageChangeListener(final f listener) {
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.a(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.b(state);
            }
        });
    }
}

/*
 * Checks MainActivity's menu, level pager, arrows, sounds and ad banners on a fixed 360 by 640 dp
 * screen. The helpers send a lone ACTION_UP, which is the event the activity's views are expected
 * to act on. They also advance the paused main looper to run delayed work, and count sound plays
 * per raw resource through the shadow of MainActivity.currentSoundPool. Counts add up within a
 * test, so each expected number includes the plays of earlier steps.
 */
package com.valdelia.firstfoodsforbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelia.firstfoodsforbaby.mg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {

    static void lift(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int plays(int clip) {
        return shadowOf(MainActivity.currentSoundPool).getResourcePlaybacks(clip).size();
    }

    static int icon(ImageView view) {
        // The resource id the drawable was created from, so an icon can be compared with an
        // R.drawable constant.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Opens the level of a grid cell, as a finger lifted from it does. */
    static MainActivity open(int cell) throws Exception {
        MainActivity activity = Start.launch().get();
        // Cells are numbered from 1, so cell 4 is levelImageViews[3].
        lift(activity.levelImageViews[cell - 1]);
        // Half a second is the wait after which the first food's sound is expected to have played.
        idle(500);
        return activity;
    }

    /** The page of the pager that shows a food's name. */
    static ViewGroup page(MainActivity activity, String name) {
        // Only the pages the pager has already created are its children, so a food far from the
        // current page ends in the AssertionError.
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) activity.viewPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.item_text)).getText().toString().equals(name)) {
                return page;
            }
        }
        throw new AssertionError("no page for " + name);
    }

    @Test
    public void startShowsTheMenuWithTheTopBannerAndCountsThePlay() throws Exception {
        MainActivity activity = Start.launch().get();
        assertEquals(0, activity.screenState);
        assertEquals(View.VISIBLE, activity.levelGrid.getVisibility());
        assertEquals(View.GONE, activity.controlPanel.getVisibility());
        assertEquals(7, activity.levelGrid.getChildCount());
        // Index 2 is cell three, which shows an icon but opens no level.
        assertEquals(R.drawable.item_colors, icon(activity.levelImageViews[2]));
        assertEquals(R.drawable.item_vegetables, icon(activity.levelImageViews[6]));
        assertTrue(activity.tallScreen);
        assertSame(activity.findViewById(R.id.main), activity.topAdView.getParent());
        assertTrue(activity.topAdView.getHeight() > 0);
        // The top banner must end at or above the grid's top edge.
        assertTrue(activity.topAdView.getBottom() <= activity.levelGrid.getTop());
        // A first start on empty preferences counts as play 1.
        assertEquals(1, activity.getPlayCount());
    }

    @Test
    public void liftingAFingerOnALevelOpensItsPagerAndPlaysTheFirstFood() throws Exception {
        MainActivity activity = Start.launch().get();
        lift(activity.levelImageViews[3]);
        assertEquals(View.VISIBLE, activity.controlPanel.getVisibility());
        assertEquals(View.GONE, activity.levelGrid.getVisibility());
        assertEquals("Drinks", activity.titleText.getText().toString());
        // The first food's sound is not played at once; half a second of looper time plays it.
        assertEquals(0, plays(R.raw.tea));
        idle(500);
        assertEquals(1, plays(R.raw.tea));
        // A fresh String gives an equal but distinct name object, and the new FoodSound is
        // expected to get a positive stream id.
        assertTrue(new FoodSound(new String("Tea"), 1, 3, activity).streamId > 0);
    }

    @Test
    public void cellThreeIsNoLevel() throws Exception {
        MainActivity activity = Start.launch().get();
        // False means no view consumed the lift, so cell three opens nothing.
        assertFalse(activity.levelImageViews[2].dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
        assertEquals(0, activity.screenState);
        assertEquals(View.GONE, activity.controlPanel.getVisibility());
    }

    @Test
    public void aSwipeAndTheArrowsBrowseThePagesAndPlayTheirFoods() throws Exception {
        MainActivity activity = open(1);
        long time = SystemClock.uptimeMillis();
        int y = activity.viewPager.getHeight() / 2;
        int width = activity.viewPager.getWidth();
        // A leftward swipe: down 10 px inside the right edge, then eight moves of a tenth of the
        // width each, 20 ms apart, then a lift at a fifth of the width. For a pager 1080 px wide
        // the moves run from 962 to 206 and the lift lands at 216.
        activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int step = 1; step <= 8; step++) {
            activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20,
                    MotionEvent.ACTION_MOVE, width - 10 - step * width / 10, y, 0));
        }
        activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(time, time + 180, MotionEvent.ACTION_UP,
                width / 5, y, 0));
        // The swipe plays the new page's food at once, with no looper idle.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, plays(R.raw.orange));
        assertEquals(View.VISIBLE, activity.leftArrow.getVisibility());
        // Running pending work lets the pager lay out its pages before page looks them up.
        idle(0);
        ViewGroup page = page(activity, "Orange");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getColor(R.color.orange), ((ColorDrawable) page.getBackground()).getColor());
        ImageView picture = page.findViewById(R.id.item_image);
        // The food picture is the image view's background, not its source drawable.
        assertEquals(R.drawable.fruit_orange, shadowOf(picture.getBackground()).getCreatedFromResId());
        assertSame(activity.customFont, ((TextView) page.findViewById(R.id.item_text)).getTypeface());

        lift(activity.leftArrow);
        assertEquals(0, activity.viewPager.getCurrentItem());
        // Two apple plays: one from opening the level and one from the left arrow.
        assertEquals(2, plays(R.raw.apple));
        assertEquals(View.GONE, activity.leftArrow.getVisibility());
        lift(activity.rightArrow);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(2, plays(R.raw.orange));
    }

    static int bottomOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight();
    }

    @Test
    public void theArrowsStopAtBothEnds() throws Exception {
        MainActivity activity = open(4);
        int[] banner = new int[2];
        activity.bottomAdView.getLocationOnScreen(banner);
        // The bottoms of the arrows and the play button must sit at or above the bottom banner's
        // top edge, so the banner covers none of them.
        assertTrue(bottomOnScreen(activity.leftArrow) <= banner[1]);
        assertTrue(bottomOnScreen(activity.rightArrow) <= banner[1]);
        assertTrue(bottomOnScreen(activity.playButton) <= banner[1]);
        // On the first page the left arrow changes nothing: the index stays 0 and tea keeps only
        // its opening play.
        lift(activity.leftArrow);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(1, plays(R.raw.tea));
        for (int i = 1; i < 10; i++) {
            assertEquals(View.VISIBLE, activity.rightArrow.getVisibility());
            lift(activity.rightArrow);
        }
        // Nine right presses from index 0 reach the last page, 9, where the right arrow hides.
        assertEquals(9, activity.viewPager.getCurrentItem());
        assertEquals(View.GONE, activity.rightArrow.getVisibility());
        assertEquals(View.VISIBLE, activity.leftArrow.getVisibility());
        // A further right press stays on page 9 and does not play soda a second time.
        lift(activity.rightArrow);
        assertEquals(9, activity.viewPager.getCurrentItem());
        assertEquals(1, plays(R.raw.soda));
    }

    @Test
    public void playReplaysTheCurrentFood() throws Exception {
        MainActivity activity = open(2);
        lift(activity.rightArrow);
        lift(activity.playButton);
        // One butter play comes from the right arrow and one from the play button.
        assertEquals(2, plays(R.raw.butter));
    }

    @Test
    public void touchingThePictureStartsAnAnimation() throws Exception {
        MainActivity activity = open(5);
        idle(0);
        ImageView picture = page(activity, "Apple Pie").findViewById(R.id.item_image);
        lift(picture);
        assertNotNull(picture.getAnimation());
        assertTrue(Arrays.asList(activity.hiddenAnimations).contains(picture.getAnimation()));
    }

    @Test
    public void muteSwapsTheIconAndSilencesThePager() throws Exception {
        MainActivity activity = open(6);
        assertEquals(R.drawable.volume_on, icon(activity.muteButton));
        lift(activity.muteButton);
        assertEquals(R.drawable.mute, icon(activity.muteButton));
        lift(activity.rightArrow);
        lift(activity.playButton);
        assertEquals(0, plays(R.raw.carrot));

        lift(activity.homeButton);
        idle(100);
        // The icon is reset by hand, yet opening another level is expected to bring the mute icon
        // back, so the mute state does not depend on the icon.
        activity.muteButton.setImageResource(R.drawable.volume_on);
        lift(activity.levelImageViews[6]);
        idle(500);
        assertEquals(R.drawable.mute, icon(activity.muteButton));
        // Opening the level while muted plays no tomato.
        assertEquals(0, plays(R.raw.tomato));

        lift(activity.muteButton);
        assertEquals(R.drawable.volume_on, icon(activity.muteButton));
        lift(activity.playButton);
        // Once unmuted, the play button plays tomato.
        assertEquals(1, plays(R.raw.tomato));
    }

    @Test
    public void homeShowsTheLoadedInterstitialThenTheMenu() throws Exception {
        MainActivity activity = open(1);
        lift(activity.homeButton);
        // The menu does not come back at once; the panel stays until 100 ms of looper time has
        // passed.
        assertEquals(View.VISIBLE, activity.controlPanel.getVisibility());
        idle(100);
        assertEquals(0, activity.screenState);
        assertEquals(View.VISIBLE, activity.levelGrid.getVisibility());
        assertEquals(View.GONE, activity.controlPanel.getVisibility());
    }

    @Test
    public void backOnThePagerWithoutAdsShowsTheMenuAtOnce() throws Exception {
        // BUY 1 means no ads, so back from the pager returns to the menu with no looper idle.
        RuntimeEnvironment.getApplication().getSharedPreferences("SCORE", Context.MODE_PRIVATE)
                .edit().putInt("BUY", 1).commit();
        MainActivity activity = open(4);
        assertEquals(1, activity.screenState);
        activity.onBackPressed();
        assertEquals(0, activity.screenState);
        assertEquals(View.VISIBLE, activity.levelGrid.getVisibility());
        assertEquals(View.GONE, activity.controlPanel.getVisibility());
    }
}

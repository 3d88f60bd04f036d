/*
 * Checks the exit promo that AppConfig.load builds and the rating prompt of the quit dialog, each
 * through a MainActivity that Start.launch builds and starts. Each test seeds the CHOICE or SCORE
 * preferences before launch to choose which dialog back opens. It then answers that dialog and
 * checks the saved preferences, whether the activity finishes and which page it opens.
 */
package com.valdelia.firstfoodsforbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * Opens the named preferences that the test seeds before launch and reads back after an
     * answer.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void backOnTheMenuShowsThePromoAndNoCountsADecline() throws Exception {
        MainActivity activity = Start.launch().get();
        activity.onBackPressed();
        assertTrue(activity.promoDialog.isShowing());
        activity.onBackPressed();
        assertFalse(activity.promoDialog.isShowing());
        activity.onBackPressed();
        // Back has opened the promo and then closed it, and a third back comes before the click.
        // Clicking the view with id 100 is expected to count one decline in CHOICE and leave the
        // choice type at 0, so load would still build the promo on a later start.
        activity.promoDialog.findViewById(100).performClick();
        assertEquals(1, prefs("CHOICE").getInt("NO_COUNT", 0));
        assertEquals(0, activity.getChoiceType());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void yesOnThePromoRecordsTheChoiceAndOpensItsPage() throws Exception {
        MainActivity activity = Start.launch().get();
        activity.onBackPressed();
        activity.promoDialog.findViewById(101).performClick();
        assertEquals(1, activity.getChoiceType());
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected page is the promo URL that AppConfig.load reads from resources.
        assertEquals("market://search?q=pub:Valdelia", intent.getDataString());
    }

    @Test
    public void aTakenPromoIsNotBuiltAndTheFirstStartClosesOnBack() throws Exception {
        // A non-zero choice type makes AppConfig.load return before it decodes any image or builds
        // the dialog, so promoDialog stays null and back has nothing to show.
        prefs("CHOICE").edit().putInt("CHOICE_TYPE", 1).commit();
        MainActivity activity = Start.launch().get();
        assertNull(activity.promoDialog);
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    /** Answers the quit dialog of a second start without ads with one of its buttons. */
    static MainActivity quitWith(int button) throws Exception {
        // BUY 1 is the purchased state, after which no promo is built. PLAY_COUNT 1 becomes a
        // second start once launch counts a play. RATE_TYPE 0 is reset here, so each of the three
        // calls below starts unrated whatever the last one saved.
        prefs("SCORE").edit().putInt("BUY", 1).putInt("PLAY_COUNT", 1).putInt("RATE_TYPE", 0).commit();
        MainActivity activity = Start.launch().get();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(button).performClick();
        // Runs the work that the button click posted to the main looper before the caller checks
        // the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theQuitDialogSavesTheRatingAnswer() throws Exception {
        MainActivity activity = quitWith(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, activity.getRateType());
        assertTrue(activity.isFinishing());

        activity = quitWith(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, activity.getRateType());
        assertTrue(activity.isFinishing());

        activity = quitWith(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, activity.getRateType());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected data is AppConfig.rateUrlPrefix followed by rateUrlSuffix.
        assertEquals("market://details?id=com.valdelia.firstfoodsforbaby.mg", intent.getDataString());

        // With rate type 2 saved, a further back is expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

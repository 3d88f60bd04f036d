/*
 * Drives BillingHelper through the buy button's dialog of a started MainActivity. BillingService
 * answers unpaid until a test calls setPaid(true). A completed purchase is checked in the running
 * activity and again in a second launch, which is expected to read the saved BUY value and build
 * no ads and no promo.
 */
package com.valdelia.firstfoodsforbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    @After
    public void unpaid() {
        // The paid flag is static, so this reset keeps one test's paid answer from reaching the
        // next.
        BillingService.setPaid(false);
    }

    /** Answers the Remove-ads dialog of the buy button; returns the purchase flow it started, if any. */
    static ShadowActivity.IntentForResult buy(MainActivity activity, int button) {
        MainActivityTest.lift(activity.buyButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Null when the answer started no activity for a result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void aCompletedPurchaseRemovesTheAdsFromTheNextStart() throws Exception {
        MainActivity activity = Start.launch().get();
        assertEquals(View.VISIBLE, activity.buyButton.getVisibility());
        assertNull(buy(activity, DialogInterface.BUTTON_NEGATIVE));

        ShadowActivity.IntentForResult purchase = buy(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(BillingService.ACTION_PURCHASE, purchase.intent.getAction());
        // Paid is set only after launch, so setup's isOwned check saw unpaid and the button stayed
        // visible.
        BillingService.setPaid(true);
        // The purchase intent serves as the answer's data, so it carries the remove_ads item extra
        // that purchasedItem returns once paid. handleActivityResult then records the purchase.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, purchase.intent);
        assertEquals(1, activity.getBuy());
        assertTrue(activity.purchaseDone);
        assertEquals(View.GONE, activity.buyButton.getVisibility());

        MainActivity next = Start.launch().get();
        assertTrue(next.adsRemoved);
        assertNull(next.topAdView);
        assertNull(next.bottomAdView);
        assertNull(next.promoDialog);
        assertEquals(View.GONE, next.buyButton.getVisibility());
    }

    @Test
    public void anUnpaidAnswerRecordsNothing() throws Exception {
        MainActivity activity = Start.launch().get();
        ShadowActivity.IntentForResult purchase = buy(activity, DialogInterface.BUTTON_POSITIVE);
        // While unpaid, purchasedItem returns null despite RESULT_OK and the item extra, so
        // recordPurchase never runs.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, purchase.intent);
        assertEquals(0, activity.getBuy());
        assertFalse(activity.purchaseDone);
        assertEquals(View.VISIBLE, activity.buyButton.getVisibility());
    }

    @Test
    public void anotherRequestCodeIsNotClaimed() throws Exception {
        MainActivity activity = Start.launch().get();
        BillingService.setPaid(true);
        // Request code 1 is not REQUEST_PURCHASE, so the method returns false before it asks the
        // store, even though the store would answer paid.
        assertFalse(activity.billingHelper.handleActivityResult(1, Activity.RESULT_OK, null));
        assertEquals(0, activity.getBuy());
    }

    @Test
    public void anItemAlreadyOwnedIsRecordedAtSetup() throws Exception {
        // Paid before launch, so setup finds the item already owned and records it during start.
        BillingService.setPaid(true);
        MainActivity activity = Start.launch().get();
        assertEquals(1, activity.getBuy());
        assertTrue(activity.purchaseDone);
        assertEquals(View.GONE, activity.buyButton.getVisibility());
    }
}

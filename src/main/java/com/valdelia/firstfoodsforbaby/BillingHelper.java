package com.valdelia.firstfoodsforbaby;

import android.content.Intent;
import android.view.View;

import com.android.vending.billing.BillingService;

/**
 * Buys the remove-ads item through the app store's billing service and records the purchase in
 * the activity.
 */
public class BillingHelper {

    static final String ITEM_REMOVE_ADS = "remove_ads";
    /**
     * Marks the purchase flow's result; other results the activity gets must use another code.
     */
    static final int REQUEST_PURCHASE = 10001;

    MainActivity activity;
    BillingService store;

    public BillingHelper(MainActivity activity) {
        this.activity = activity;
    }

    /** Connects to the store and records the item if it is already owned. */
    public void setup() {
        // An owned item is recorded here at once, so buyButton must already exist before setup()
        // runs.
        store = new BillingService();
        if (store.isOwned(ITEM_REMOVE_ADS)) {
            recordPurchase();
        }
    }

    public void startPurchase() {
        activity.startActivityForResult(store.purchaseIntent(ITEM_REMOVE_ADS), REQUEST_PURCHASE);
    }

    /** Returns false for a result that is not the purchase flow's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False lets the caller hand the result on to whatever else started an activity.
        if (requestCode != REQUEST_PURCHASE) {
            return false;
        }
        // An unpaid or cancelled answer records nothing but is still claimed as the purchase
        // flow's.
        if (ITEM_REMOVE_ADS.equals(store.purchasedItem(resultCode, data))) {
            recordPurchase();
        }
        return true;
    }

    public void dispose() {
        store = null;
    }

    /**
     * markPurchased saves the purchase, so the next start launches without ads.
     */
    private void recordPurchase() {
        activity.markPurchased();
        activity.purchaseDone = true;
        activity.buyButton.setVisibility(View.GONE);
    }
}

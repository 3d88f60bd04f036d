/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid: no
 * item is owned and no purchase completes, unless a test's own call to setPaid(true) makes it
 * answer paid.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

public class BillingService {

    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String EXTRA_ITEM = "ITEM_ID";

    private static boolean paid = false;

    /** Called by tests alone. */
    public static void setPaid(boolean answer) {
        paid = answer;
    }

    public boolean isOwned(String item) {
        return paid;
    }

    /** The store's purchase flow for an item, to be started for a result. */
    public Intent purchaseIntent(String item) {
        return new Intent(ACTION_PURCHASE).putExtra(EXTRA_ITEM, item);
    }

    /** The item that the purchase flow's answer reports bought, or null. */
    public String purchasedItem(int resultCode, Intent data) {
        if (!paid || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getStringExtra(EXTRA_ITEM);
    }
}

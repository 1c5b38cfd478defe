/*
 * Receives Play Billing purchase-update callbacks, which arrive after a purchase flow changes a
 * purchase, and passes them to IAP_ProcessPurchases, keeping the HRMActivity it was built for.
 */
package com.oblatra.humanresourcemachine;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchasesUpdateListener implements PurchasesUpdatedListener {

    public final HRMActivity activity;

    public PurchasesUpdateListener(HRMActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        activity.IAP_ProcessPurchases(billingResult, purchases);
    }
}

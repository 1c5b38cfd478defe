/*
 * Receives Play Billing purchase-query results and passes them to onRestorePurchasesResult,
 * keeping a final reference to the HRMActivity it was built for.
 */
package com.oblatra.humanresourcemachine;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchasesQueryListener implements PurchasesResponseListener {

    public final HRMActivity activity;

    public PurchasesQueryListener(HRMActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        activity.onRestorePurchasesResult(billingResult, purchases);
    }
}

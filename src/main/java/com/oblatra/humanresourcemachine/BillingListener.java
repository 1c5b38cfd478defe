/*
 * Receives billing-client connection events, both completed setup and service disconnection, and
 * reports each to the engine as the billing status; it keeps the HRMActivity from its constructor
 * in a final field.
 */
package com.oblatra.humanresourcemachine;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingListener implements BillingClientStateListener {

    final HRMActivity activity;

    BillingListener(HRMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        activity.IAPSetStatus(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                ? HRMActivity.eIAP_Status.AVAILABLE : HRMActivity.eIAP_Status.UNAVAILABLE);
        activity.finishIAPStartup();
    }

    @Override
    public void onBillingServiceDisconnected() {
        activity.IAPSetStatus(HRMActivity.eIAP_Status.UNAVAILABLE);
    }
}

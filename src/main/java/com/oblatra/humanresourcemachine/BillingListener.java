/*
 * Receives billing-client connection events, both completed setup and service disconnection, and
 * handles each in native code; it keeps the HRMActivity from its constructor in a final field.
 */
package com.oblatra.humanresourcemachine;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingListener implements BillingClientStateListener {

    final HRMActivity activity;

    BillingListener(HRMActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onBillingSetupFinished(BillingResult billingResult);

    @Override
    public native void onBillingServiceDisconnected();
}

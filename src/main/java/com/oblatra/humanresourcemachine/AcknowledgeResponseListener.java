/*
 * Receives the result of a purchase acknowledgement and passes it to
 * HRMActivity.onAcknowledgeResult; unlike the other listeners, it holds no activity reference.
 */
package com.oblatra.humanresourcemachine;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeResponseListener implements AcknowledgePurchaseResponseListener {

    public AcknowledgeResponseListener() {
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        HRMActivity.onAcknowledgeResult(result);
    }
}

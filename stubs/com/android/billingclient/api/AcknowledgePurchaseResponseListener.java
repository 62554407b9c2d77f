// Stand-in for Google Play Billing (com.android.billingclient:billing): the AcknowledgePurchaseResponseListener callback.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

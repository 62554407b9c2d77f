// Stand-in for Google Play Billing (com.android.billingclient:billing): a purchase the store holds, with the fields of Play's purchase JSON.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Purchase {
    /** orderId, packageName, productId, purchaseTime, purchaseState (0 bought, 4 pending), purchaseToken, quantity, acknowledged */
    final Map<String, Object> info;

    Purchase(Map<String, Object> info) {
        this.info = info;
    }

    /**
     * Rebuilt from the map on each call; Play Billing returns the received JSON string unchanged.
     */
    public String getOriginalJson() {
        return new JSONObject(info).toString();
    }

    public String getOrderId() {
        return (String) info.get("orderId");
    }

    public List<String> getProducts() {
        return Collections.singletonList((String) info.get("productId"));
    }

    public long getPurchaseTime() {
        return (Long) info.get("purchaseTime");
    }

    public String getPurchaseToken() {
        return (String) info.get("purchaseToken");
    }

    public int getPurchaseState() {
        return Integer.valueOf(4).equals(info.get("purchaseState")) ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return Boolean.TRUE.equals(info.get("acknowledged"));
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}

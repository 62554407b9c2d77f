// Stand-in for Google Play Billing (com.android.billingclient:billing): the device's Play store. Its catalogue is empty and
// the user cancels every purchase until a caller adds SKUs or sets paid; bought items stay owned until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    /** The SKUs the store sells. */
    public static final List<SkuDetails> catalogue = new ArrayList<>();
    /** Whether the user pays in the purchase flow; otherwise the user cancels it. */
    public static boolean paid = false;
    /** Purchases the user owns, by product type, until consumed. */
    public static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static long lastPurchaseTime;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready = false;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This always succeeds on a later main-loop turn and never calls onBillingServiceDisconnected,
     * unlike Play Billing, whose connection to the Play Store service can fail or drop.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * This reports OK for every feature, where Play Billing answers by what the device's store
     * supports.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails skuDetails : catalogue) {
            if (skuDetails.getType().equals(params.skuType) && params.skusList.contains(skuDetails.getSku())) {
                found.add(skuDetails);
            }
        }
        handler.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> purchases = new ArrayList<>(ownedOf(params.productType));
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    /** The flow opens; its outcome reaches the PurchasesUpdatedListener as the user's answer. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails skuDetails = params.skuDetails;
        String packageName = activity.getPackageName();
        handler.post(() -> {
            List<Purchase> purchases = ownedOf(skuDetails.getType());
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(skuDetails.getSku())) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned"), null);
                    return;
                }
            }
            if (!paid) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
                return;
            }
            Map<String, Object> info = new HashMap<>();
            info.put("orderId", "GPA." + UUID.randomUUID());
            info.put("packageName", packageName);
            info.put("productId", skuDetails.getSku());
            // Here each purchase gets a later time than the last one, later by at least 1 ms.
            lastPurchaseTime = Math.max(System.currentTimeMillis(), lastPurchaseTime + 1);
            info.put("purchaseTime", lastPurchaseTime);
            info.put("purchaseState", 0);
            info.put("purchaseToken", UUID.randomUUID().toString());
            info.put("quantity", 1);
            info.put("acknowledged", false);
            Purchase purchase = new Purchase(info);
            purchases.add(purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought);
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (List<Purchase> purchases : owned.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.info.put("acknowledged", true);
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(code, "");
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    /** Only in-app items are consumed; the user may then buy them again. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean consumed = ownedOf(ProductType.INAPP).removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        BillingResult result = new BillingResult(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, "");
        handler.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    private static List<Purchase> ownedOf(String productType) {
        return owned.computeIfAbsent(productType, type -> new ArrayList<>());
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike Play Billing, whose build() throws without a listener or without
         * enablePendingPurchases, this accepts both.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}

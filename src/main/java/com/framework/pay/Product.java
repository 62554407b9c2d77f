/*
 * Holds one purchasable item's order and catalog data, and turns it into the price, currency and
 * analytics Bundle reported for a purchase. getPrice and getCurrencyCode use the values from
 * Google Play SkuDetails when they are present. When skuDetails is null or its values are empty,
 * they fall back to priceUsd and "usd". buildAnalyticsBundle combines both results with
 * purchaseScene. The fields are public and mutable, so purchaseScene can be changed directly or
 * through setPurchaseScene at any point before the bundle is built.
 */
package com.framework.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;

import java.math.BigDecimal;

public class Product {
    public String orderId;
    public String productName;
    public String productId;
    public String productType;
    public double priceUsd;
    /**
     * Stays "unknown" unless setPurchaseScene or a direct assignment replaces it, so the bundle
     * carries a scene even when callers never set one.
     */
    public String purchaseScene = "unknown";  // 购买场景

    public Product(String orderId, String productName, String productId, String productType, double priceUsd) {
        this.orderId = orderId;
        this.productName = productName;
        this.productId = productId;
        this.productType = productType;
        this.priceUsd = priceUsd;
    }

    public String getProductType() {
        return productType;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * equals is called on the literal, so a null productType gives false instead of throwing; the
     * same holds for isSubscription.
     */
    public boolean isFree() {
        return "0".equals(productType);
    }

    public boolean isSubscription() {
        return "2".equals(productType);
    }

    /**
     * 计算实际支付价格
     *
     * @param skuDetails 谷歌结算SDK 查询到的物品数据
     * @return 购买时的价格
     */
    public float getPrice(SkuDetails skuDetails) {
        if (skuDetails != null) {
            long priceAmountMicros = skuDetails.getPriceAmountMicros();
            // A zero micros value counts as missing and falls through to priceUsd. Micros are
            // millionths of a currency unit, so 4990000 becomes 4.99f.
            if (priceAmountMicros != 0) {
                return (priceAmountMicros / 1000000f);
            }
        }
        // Narrows priceUsd to float through its exact BigDecimal expansion; a priceUsd of 0.99
        // yields about 0.99f.
        return new BigDecimal(priceUsd).floatValue();
    }

    public String getCurrencyCode(SkuDetails skuDetails) {
        String currency_code;
        // TextUtils.isEmpty covers both a null and an empty store currency code.
        if (skuDetails != null && !TextUtils.isEmpty(skuDetails.getPriceCurrencyCode())) {
            currency_code = skuDetails.getPriceCurrencyCode();
        } else {
            currency_code = "usd";
        }
        return currency_code;
    }

    public Bundle buildAnalyticsBundle(SkuDetails skuDetails) {
        Bundle bundle = new Bundle();
        bundle.putString("sdk_product_id", productId);
        bundle.putString("sdk_purchase_scene", purchaseScene);
        // The subscription flag is sent as the strings "true" or "false", not as a boolean.
        bundle.putString("sdk_purchase_type", isSubscription() ? "true" : "false");
        bundle.putString("sdk_currency_code", getCurrencyCode(skuDetails));
        // In the store's currency when SkuDetails gives a nonzero price, so it can differ from
        // sdk_product_price_usd; otherwise both hold priceUsd.
        bundle.putFloat("sdk_product_price", getPrice(skuDetails));
        bundle.putFloat("sdk_product_price_usd", new BigDecimal(priceUsd).floatValue());
        return bundle;
    }

    /**
     * 设置购买场景
     * @param scene 购买场景标识
     */
    public void setPurchaseScene(String scene) {
        this.purchaseScene = scene;
    }
}

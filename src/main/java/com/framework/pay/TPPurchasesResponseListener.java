/*
 * Callback that receives a non-null list of billing Purchase objects together with a response
 * string.
 */
package com.framework.pay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface TPPurchasesResponseListener {
    void onPurchasesResponse(@NonNull List<Purchase> purchases, String response);
}

package com.framework.pay;

import java.util.ArrayList;

/**
 * Methods with bodies are optional hooks. The six abstract callbacks must be implemented.
 * onSuccess receives both new and restored purchases. Of the optional hooks, GooglePay itself
 * calls only onBillingConnected and onBillingDisconnected.
 */
public abstract class OnPayListener {
    /**
     * 默认空实现
     */
    public void onStart() {

    }

    /**
     * 默认空实现
     */
    public void onFinish(){

    }

    /**
     * 默认空实现
     */
    public void onBillingConnected() {

    }

    /**
     * 默认空实现
     */
    public void onBillingDisconnected() {

    }

    /**
     * 默认空实现
     */
    public void onUploadFailed() {

    }

    /**
     * 默认空实现
     */
    public void onUploadSucceeded() {

    }

    /**
     * 支付失败调用
     *
     * @param errorMessage 失败信息
     */
    public abstract void onFail(String errorMessage);

    /**
     * 支付成功或恢复订单回调
     *
     * @param purchaseData 订单数据
     */
    public abstract void onSuccess(String purchaseData);

    /**
     * 支付取消回调
     */
    public abstract void onCancel();

    /**
     * 获取谷歌商品信息完成后的回调
     *
     * @param productList 商品信息列表
     */
    public abstract void onProductsLoaded(ArrayList<String> productList);

    /**
     * 服务器数据请求成功回调
     *
     * @param serverProductData 服务器返回的数据
     */
    public abstract void onServerSuccess(String serverProductData);

    /**
     * 服务器数据请求失败回调
     *
     * @param persistedData 缓存的服务器本地数据
     * @param errorMessage  失败信息
     */
    public abstract void onServerFailed(String persistedData, String errorMessage);
}

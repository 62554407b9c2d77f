/*
 * Wraps the Google Play Billing client as a process-wide singleton whose state lives mostly in
 * static fields. initPaySDK stores the Activity, starts a shared timer and connects.
 * requestGoogleProducts then restores owned purchases and loads in-app and subscription details
 * into ProductCache, while payForProductWithId runs startPayFlow, fetchDetailsAndPay and
 * launchBillingFlow in turn. Google reports purchases through purchasesUpdatedListener, which
 * matches them to products, stores them in PurchaseStore and passes the outcome to the
 * OnPayListener through notifyPayResult. The timer callback ends product requests that take too
 * long and retries the connection after a disconnect; most calls do nothing or fail until
 * initPaySDK has stored a context.
 */
package com.framework.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.NetWorkHelper;
import com.calbetor.lib.base.NetWorkListener;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.TimerTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PurchaseStore;
import unnamed.PurchaseRecord;
import unnamed.ProductCache;

/**
 * 谷歌支付
 */
public class GooglePay implements TPPurchasesResponseListener {
    /**
     * Shared by all instances and set only by initPaySDK to an Activity, which startPayFlow and
     * launchBillingFlow cast back to Activity; destroy sets it to null, after which inspect,
     * queryPurchases and payForProductWithId return early.
     */
    public static Context context;
    /**
     * Result codes for notifyPayResult: 0 and payTypeRestore (1) go to onSuccess, payTypeCancel
     * (-2) goes to onCancel, and every other value, including -1 and payTypePending (-3), goes to
     * onFail.
     */
    public static int payTypeSuccess = 0; //支付成功
    public static int payTypeFailed = -1; //支付失败

    /**
     * Tag passed with restorePurchases queries; onPurchasesResponse processes only lists that
     * arrive with this tag.
     */
    public static String restoreGoodsTag = "reStoreGoods"; //恢复商品
    public static int payTypeRestore = 1;

    /**
     * Checked in onPurchasesResponse, but its branch does nothing.
     */
    public static String querySubsTag = "querySubsProducts";
    /**
     * Tag handed to the caller's own listener by getOwnedProducts.
     */
    public static String ownedProductsTag = "getOwnedProducts"; //已经购买的商品
    public static int payTypeCancel = -2; //订单取消
    public static int payTypePending = -3;

    //商品请求超时计数，超时则成功不成功都进入下一级流程
    public static int productRequestCounter = 0;
    /**
     * True from requestGoogleProducts until the subscription details callback or the timer timeout
     * clears it; while it is true, new product requests are ignored.
     */
    public static boolean requestingProducts = false;
    /**
     * Number of ticks the timer waits before reporting products anyway; the check is greater-than,
     * so the timeout fires on tick 36.
     */
    public static int maxWaitTicks = 35;

    /**
     * Counts timer ticks while retryReconnect is set; on the 11th such tick connectBilling is
     * called and the count restarts.
     */
    public static int disconnectTicks = 0;
    /**
     * Set by the disconnect callback, and cleared by connectBilling and by a finished setup.
     */
    public static boolean retryReconnect = false;

    /**
     * 定时器回调
     */
    public static OnCallBackListener timerListener = new OnCallBackListener() {
        @Override
        public void onCallBack(String tag) {
            // Product request timeout: it reports whatever sku details are already cached, so the
            // caller gets a list even if Google never answers. If the real callback arrives later,
            // onProductsLoaded is called a second time for the same request.
            if (requestingProducts) {
                productRequestCounter++;
                if (productRequestCounter > maxWaitTicks) {
                    sendPayEvent("request_google", "6.1");
                    requestingProducts = false;
                    productRequestCounter = 0;
                    if (GooglePay.getInstance().payListener != null) {
                        ArrayList<String> skuDetailsList = new ArrayList<>();
                        for (SkuDetails skuDetail : ProductCache.skuDetails.values()) {
                            skuDetailsList.add(skuDetail.getOriginalJson());
                        }
                        GooglePay.getInstance().payListener.onProductsLoaded(skuDetailsList);
                    }
                }
            }

            // Any tick where retryReconnect is false resets the count, so only consecutive waiting
            // ticks add up.
            if (retryReconnect) {
                disconnectTicks++;
                if (disconnectTicks > 10) { //定时尝试重连
                    disconnectTicks = 0;
                    // connectBilling clears retryReconnect, so the retry repeats only if the new
                    // connection disconnects again.
                    GooglePay.getInstance().connectBilling();
                }
            } else {
                disconnectTicks = 0;
            }
        }
    };

    /**
     * Selects which encoded endpoint requestServerData posts to; destroy does not reset it.
     */
    public static boolean cnServer = false; //是否使用国内服务器，默认使用国际服务器
    public static GooglePay instance;
    /**
     * Products whose billing flow was launched and not yet matched by a purchase update, keyed by
     * product name; created lazily by payForProductWithId and set to null by destroy.
     */
    public static Map<String, Product> products;
    public BillingClient billingClient;
    /**
     * Set after a successful setup probe; connectBilling resets it to false, so it stays false
     * while a connection is being made.
     */
    public boolean supportsSubs = false; //是否支持订阅
    /**
     * Single listener; setPayListener replaces any previous one and destroy clears it.
     */
    public OnPayListener payListener = null;

    /**
     * Blocks a second startConnection while one is in flight; both the setup-finished and the
     * disconnected callbacks clear it.
     */
    public static boolean connecting = false;
    /**
     * initPending and reconnectPending make the setup and disconnect callbacks act once per
     * connectBilling call; pendingProductRequest asks the setup callback to run requestProducts.
     */
    public static boolean initPending = false;
    public static boolean reconnectPending = false;
    public static boolean pendingProductRequest = false;

    /**
     * Guards requestServerData so only one request runs at a time; both network callbacks clear
     * it.
     */
    public static boolean serverRequesting = false;

    /**
     * 获取单例
     */
    public static GooglePay getInstance() {
        // Lazily creates the singleton; after destroy, the next call builds a fresh instance with
        // no billing client and no listener.
        if (instance == null) {
            instance = new GooglePay();
        }
        return instance;
    }

    /**
     * 使用国内服务器，默认使用国外服务器
     */
    public static void useCnServer() {
        cnServer = true;
    }

    /**
     * 初始化支付
     *
     * @param activity 当前Activity
     */
    public static void initPaySDK(Activity activity) {
        // A null Activity leaves everything uninitialized.
        if (activity == null) {
            return;
        }

        // context is static, so this assignment is shared whichever instance is used.
        GooglePay.getInstance().context = activity;
        ProductCache.init(activity);
        // The timer drives both the product request timeout and the reconnect retries in
        // timerListener.
        TimerTools.startTimer(timerListener);
        //初始化支付
        GooglePay.getInstance().connectBilling();

        // Stored purchase records are loaded first, then uploadPending is given the context just
        // stored.
        PurchaseStore.loadRecords(activity);
        PurchaseStore.uploadPending(context);
    }

    /**
     * 校验传入的数据
     */
    public static boolean inspect(String data) {
        // Returns false before initPaySDK or after destroy; otherwise
        // PurchaseStore.containsPurchase gives the answer.
        if (context == null) {
            return false;
        }

        return PurchaseStore.containsPurchase(data);
    }

    /**
     * 获取支付结果监听
     */
    public static OnPayListener getPayListener() {
        return GooglePay.getInstance().payListener;
    }

    /**
     * 设置监听器
     *
     * @param listener 支付结果监听
     */
    public static void setPayListener(OnPayListener listener) {
        GooglePay.getInstance().payListener = listener;
    }

    /**
     * 销毁sdk
     */
    public static void destroy() {
        // Resets the connection and pending-request flags, ends the billing connection, and drops
        // the listener, products and singleton. Other statics such as requestingProducts,
        // retryReconnect, serverRequesting and cnServer keep their values.
        connecting = false;
        context = null;
        pendingProductRequest = false;
        // Any exception from endConnection is ignored, so the rest of the teardown still runs.
        try {
            if (GooglePay.getInstance().billingClient != null) {
                GooglePay.getInstance().billingClient.endConnection();
            }
        } catch (Exception e) {

        }
        if (products != null) {
            products.clear();
        }
        products = null;
        GooglePay.getInstance().billingClient = null;
        GooglePay.getInstance().payListener = null;
        instance = null;
        ProductCache.clearCaches();
    }

    /**
     * 支付事件统计
     *
     * @param key   key
     * @param value value
     */
    public static void sendPayEvent(String key, String value) {
        // Each call sends one key/value pair as a JSON string under the p_event name; all
        // exceptions are swallowed, so analytics failures do not reach payment code.
        try {
            JSONObject params = new JSONObject();
            params.put(key, value);
            AnalyticsControl.sendEvent("p_event", params.toString());
        } catch (Exception e) {

        }
    }

    /**
     * 是否支持订阅
     */
    public static boolean supportSubs() {
        return GooglePay.getInstance().supportsSubs;
    }

    /**
     * 获取商品内购列表和续订列表
     *
     * @param queryListener 查询结果回调
     */
    public static void getOwnedProducts(TPPurchasesResponseListener queryListener) {
        // Starts two independent async queries, subscriptions first and then in-app. The listener
        // gets one callback per type with the same tag, in whatever order Google answers, and none
        // for a type whose query fails.
        GooglePay.getInstance().queryPurchases(true, queryListener, ownedProductsTag);
        GooglePay.getInstance().queryPurchases(false, queryListener, ownedProductsTag);
    }

    /**
     * 根据自定义商品id购买商品
     *
     * @param productName 自定义商品id
     * @param purchaseScene 购买场景
     */
    public static void payForProductWithId(String productName, String purchaseScene) throws JSONException {
        // A null name and a missing context both return silently without notifying the listener.
        if (productName == null) {
            return;
        }
        if (context == null) {
            return;
        }

        sendPayEvent("step", "1");
        // products must exist before launchBillingFlow stores the launched product in it.
        if (products == null) {
            products = new HashMap<>();
        }

        // find goods
        Product product = ProductCache.getProduct(productName);
        // The name is the caller's own id, resolved through ProductCache, not Google's product id.
        if (product == null) {
            GooglePay.getInstance().notifyPayResult(payTypeFailed, "no get product");
            return;
        }

        sendPayEvent("step", "2");
        product.setPurchaseScene(purchaseScene);
        SkuDetails skuDetails = ProductCache.getSkuDetails(product.getProductId());
        Bundle bundle = product.buildAnalyticsBundle(skuDetails);
        // The submit event carries the stored purchase count before this purchase;
        // recordPurchaseSuccess later reports that count plus one.
        int purchaseCount = PurchaseStore.getPurchaseCount(context);
        bundle.putInt("sdk_purchase_count", purchaseCount);
        AnalyticsControl.sendThinkingDataEvent("sdk_purchase_submit", bundle);
        // The rest of the flow runs on the UI thread and reports its outcome only through
        // notifyPayResult.
        GooglePay.getInstance().startPayFlow(product);
    }

    /**
     * 咨询谷歌获取商品信息
     *
     * @param productList     商品列表
     * @param restoreStrategy 恢复策略
     */
    public static void requestGoogleProducts(List<Product> productList, String restoreStrategy) {
        // A request already in flight wins: this call's products and strategy are dropped until
        // completion or the timer timeout clears the flag.
        if (requestingProducts) {
            return;
        }

        // Set before any billing call, so the timer starts counting at once, even while the client
        // is still connecting.
        requestingProducts = true;
        sendPayEvent("request_google", "1");
        // add new products
        ProductCache.addProducts(productList);
        // set strategy
        ProductCache.restoreStrategy = restoreStrategy;
        // If the client is not ready, the request waits in pendingProductRequest and the setup
        // callback starts it. If a connection is already in flight, connectBilling returns early
        // and that connection's callback serves the request.
        if (GooglePay.getInstance().getBillingClient().isReady()) {
            sendPayEvent("request_google", "2");
            requestProducts();
        } else {
            //先初始化谷歌商店再请求
            sendPayEvent("request_google", "2.1");
            pendingProductRequest = true;
            GooglePay.getInstance().connectBilling();
        }

    }

    /**
     * 咨询谷歌获取商品信息
     */
    private static void requestProducts() {
        //获取恢复商品数据
        GooglePay.getInstance().restorePurchases();
        // restorePurchases only starts async queries, so restore results may arrive before or
        // after the details below.
        sendPayEvent("request_google", "3");
        // In-app details are requested first, and the subscription request starts inside its
        // callback. The two requests therefore never overlap, and both responses are cached before
        // the listener is called.
        GooglePay.getInstance().querySkuDetails(ProductCache.getNonSubscriptionIds(), BillingClient.SkuType.INAPP,
                new SkuDetailsCallback() {
                    @Override
                    public void onSkuDetails(List<SkuDetails> skuDetailsList, int responseCode, String msg) {
                        // Details are cached even when the response code is not OK;
                        // querySkuDetails always passes a non-null list, which may be empty.
                        ProductCache.addSkuDetails(skuDetailsList);
                        sendPayEvent("request_google", "4");
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            sendPayEvent("request_google", "4.1:" + responseCode);
                        }

                        //订阅商品单独请求
                        GooglePay.getInstance().querySkuDetails(ProductCache.getSubscriptionIds(), BillingClient.SkuType.SUBS,
                                new SkuDetailsCallback() {
                                    @Override
                                    public void onSkuDetails(List<SkuDetails> subDetails, int responseCode, String msg) {
                                        sendPayEvent("request_google", "5");
                                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                                            sendPayEvent("request_google", "5.1:" + responseCode);
                                        }

                                        ProductCache.addSkuDetails(subDetails);

                                        // The listener receives every cached detail as original
                                        // JSON, including details from earlier requests, not just
                                        // these two responses.
                                        ArrayList<String> skuDetailsList = new ArrayList<>();
                                        for (SkuDetails skuDetail : ProductCache.skuDetails.values()) {
                                            skuDetailsList.add(skuDetail.getOriginalJson());
                                        }

                                        sendPayEvent("request_google", "6");
                                        // Clearing the flag and counter here stops the timer
                                        // timeout for this request.
                                        requestingProducts = false;
                                        productRequestCounter = 0;
                                        if (GooglePay.getInstance().payListener != null) {
                                            GooglePay.getInstance().payListener.onProductsLoaded(skuDetailsList);
                                        }
                                    }
                                });

                    }
                });
    }

    /**
     * 请求服务器数据
     */
    public static void requestServerData() {
        // A request already running makes this call a no-op, and no listener callback follows for
        // it.
        if (serverRequesting) {
            return;
        }

        serverRequesting = true;
        sendPayEvent("request_server", "start");
        JSONObject requestJson = new JSONObject();
        try {
            //云函数协议支持版本
            requestJson.put("_cloudApiVersion", 4);
        } catch (Exception e) {
        }

        // cnServer picks one of the two stored endpoint strings, which is passed through
        // NetWorkHelper.log1 before use.
        String target = cnServer ? "9UkETo2qSln1cUDjdCDbKhUQPRp9Cew0qEJBVYpdWucqC6cblhzMXJ+vHnt2Cud0"
                : "GnIK+FLFNHVeoxQGdUoHx0vtVMqTos8qaOijQ1zHp8XUDXM1Or0i1CNodfI=";
        NetWorkHelper.makeHttpPostRequest(context, NetWorkHelper.log1(target), requestJson, new NetWorkListener() {
            @Override
            public void onRequestFailed(int code, String errorMsg) {
                // On failure, the last response persisted by ProductCache is loaded from file and
                // handed to onServerFailed with the error text.
                serverRequesting = false;
                sendPayEvent("request_server", "failed");
                //请求失败则载入本地数据
                ProductCache.loadFromFile();
                String localData = ProductCache.getPersistedData();
                if (GooglePay.getInstance().payListener != null) {
                    GooglePay.getInstance().payListener.onServerFailed(localData, errorMsg);
                }
            }

            @Override
            public void onRequestSuccess(String response) {
                serverRequesting = false;
                sendPayEvent("request_server", "success");
                // The raw response is persisted, so a later failure or getServerData can return
                // it.
                ProductCache.setPersistedData(response);
                if (GooglePay.getInstance().payListener != null) {
                    GooglePay.getInstance().payListener.onServerSuccess(response);
                }
            }
        });
    }

    /**
     * 获取谷歌本地商品数据
     */
    public static String getGoogleLocalData() {
        // Returns the cached Google sku details as JSON without contacting Google.
        return ProductCache.getSkuDetailsJson();
    }

    /**
     * 获取服务器本地商品数据
     */
    public static String getServerData() {
        return ProductCache.getPersistedData();
    }

    /**
     * 跳转到Google Play中自己的订阅页面
     *
     * @param subSkuId 自定义商品id
     */
    public static void skipGooglePlayDetail(String subSkuId) {
        // Only products with a launched, not yet matched billing flow are in products, so an id
        // that was not bought in this session opens nothing.
        Product product = products.get(subSkuId);

        if (product != null) {
            Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + product.getProductId() + "&package=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 补单时重新消耗商品
     */
    public static void consumePurchase(String orderSuccessData) {
        // The defaults mean purchaseType 1 and no acknowledgment, but any parse failure returns
        // before they are used.
        boolean needAck = false;
        int purchaseType = 1;
        String consumeToken = "";
        String purchaseTime = "";
        try {
            JSONObject srcJSON = new JSONObject(orderSuccessData);
            consumeToken = srcJSON.getString("purchaseToken");
            purchaseTime = srcJSON.getString("purchaseTime");
            int stateCode = srcJSON.getInt("purchaseState");
            String productId = srcJSON.getString("productId");
            Product product;
            // developerPayload holds a JSON string whose shopItemId is the custom product name;
            // without it, the product is found by Google's productId.
            if (srcJSON.has("developerPayload")) {
                String developerPayload = srcJSON.getString("developerPayload");
                String id = new JSONObject(developerPayload).getString("shopItemId");
                product = ProductCache.getProduct(id);
            } else {
                product = ProductCache.findProduct(productId);
            }
            // Non-free products are acknowledged and free ones consumed. A product that cannot be
            // found throws here, and the catch returns without calling Google.
            needAck = !product.isFree();
            // purchaseState 4 maps to type 2, which acknowledgeOrConsume documents as pending and
            // skips.
            purchaseType = (stateCode == 4) ? 2 : 1;
        } catch (Exception e) {
            return;
        }

        GooglePay.getInstance().acknowledgeOrConsume(consumeToken, purchaseType, needAck);
        // The local record is marked as soon as the async call starts, not after Google confirms;
        // acknowledgeOrConsume updates the store by token again on success.
        PurchaseStore.markConsumed(context,purchaseTime, needAck);
    }

    @Override
    public void onPurchasesResponse(@NonNull List<Purchase> list, String purchaseSource) {
        // Only restore queries are processed; other tags, including querySubsTag, fall through
        // without effect.
        if (!TextUtils.isEmpty(purchaseSource)) {
            if (TextUtils.equals(purchaseSource, restoreGoodsTag)) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    String purchaseData = purchase.getOriginalJson();
                    // This is a substring test on the raw JSON: any purchase whose JSON mentions
                    // acknowledged takes this branch.
                    if (purchaseData.contains("acknowledged")) {
                        // A stored record matched by purchase time supplies the saved JSON;
                        // otherwise a payload is added for the cached product with the same Google
                        // id.
                        PurchaseRecord orderRecord = PurchaseStore.getRecordByTime(purchase.getPurchaseTime());
                        if (orderRecord != null) {
                            purchaseData = orderRecord.json.toString();
                        } else {
                            for (String productId : ProductCache.products.keySet()) {
                                Product product = ProductCache.products.get(productId);
                                for (String productDataId : purchase.getProducts()) {
                                    if (productDataId.equals(product.getProductId())) {
                                        purchaseData = PurchaseStore.addDeveloperPayload(product, purchaseData, ProductCache.getSkuDetails(productDataId));
                                        // break leaves only the inner loop, so every cached
                                        // product sharing that Google id is applied to
                                        // purchaseData in turn.
                                        break;
                                    }
                                }
                            }
                        }

                        // When PurchaseStore reports the data as not consumed, the purchase is
                        // handed back as a restore; otherwise it is acknowledged or consumed, but
                        // only if Google has not acknowledged it yet.
                        boolean supportPreOrder = PurchaseStore.isConsumed(purchaseData);
                        if (!supportPreOrder) {
                            notifyPayResult(payTypeRestore, purchaseData);
                        }
                        else if (!purchase.isAcknowledged()) {
                            //消耗或确认商品
                            consumePurchase(purchaseData);
                        }
                    } else {
                        //需要消耗
                        if (PurchaseStore.isConsumed(purchase.getOriginalJson())) {
                            // Here the consume check runs on Google's raw JSON. A stored record
                            // with status 0 is still reported as restored, even after consumption
                            // has started.
                            try {
                                consumePurchase(purchase.getOriginalJson());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        PurchaseRecord orderRecord = PurchaseStore.getRecordByTime(purchase.getPurchaseTime());
                        if (orderRecord != null && orderRecord.status == 0) {
                            notifyPayResult(payTypeRestore, orderRecord.json.toString());
                        }
                    }
                }
            } else if (TextUtils.equals(purchaseSource, querySubsTag)) {
                //订阅商品不做处理
            }
        }
    }

    /**
     * 确认或消耗商品
     *
     * @param token        购买凭证
     * @param purchaseType 1 = 已购买，2 = 待处理
     * @param ack          true确认，false消耗
     */
    public void acknowledgeOrConsume(final String token, int purchaseType, boolean ack) {
        // Only type 1 does anything; type 2 purchases are left untouched.
        if (1 == purchaseType) {
            if (ack) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {

                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull final BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Both branches update the store by token only on OK; a failure leaves
                            // the store unchanged.
                            PurchaseStore.acknowledgePurchase(token);
                        }
                    }
                });
            } else {
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
                getBillingClient().consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull final BillingResult billingResult, String outToken) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // consumeAsync hands back the consumed token, and that token is the
                            // one marked here.
                            PurchaseStore.acknowledgePurchase(outToken);
                        }
                    }
                });
            }
        }
    }

    /**
     * 创建BillingClient
     */
    public final BillingClient getBillingClient() {
        // Built on first use from the static context, so initPaySDK must have run; destroy nulls
        // the field and the next call builds a new client. enablePendingPurchases lets Google
        // deliver PENDING purchases to the update listener.
        if (billingClient == null) {
            //创建BillingClient实例(context,监听器),onPurchasesUpdated得在这里返回
            billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        }
        return billingClient;
    }

    /**
     * Result of querySkuDetails; the list it receives is never null.
     */
    public interface SkuDetailsCallback {
        void onSkuDetails(List<SkuDetails> skuDetails, int responseCode, String msg);
    }

    /**
     * 支付结果监听回调
     */
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
            // A non-OK code or a null list becomes a single cancel or failure notification.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                ArrayList<PurchaseRecord> toSaveData = new ArrayList<>(1);
                for (int i = 0; i < purchases.size(); i++) {
                    Purchase purchase = purchases.get(i);
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        sendPayEvent("step", "8");
                        String para = purchase.getOriginalJson();

                        //匹配结算的商品
                        JSONObject srcJson = null;
                        Product product = null;
                        try {
                            srcJson = new JSONObject(para);
                            // Matching prefers products launched in this session, then falls back
                            // to ProductCache. A parse error or a null products map is caught
                            // here, leaving para as Google's raw JSON and product possibly null.
                            String productId = srcJson.getString("productId");
                            //匹配商品
                            for (String key : products.keySet()) {
                                Product value = products.get(key);
                                if (productId.equals(value.getProductId())) {
                                    product = value;
                                    break;
                                }
                            }

                            if (product == null) {
                                product = ProductCache.findProduct(productId);
                            }

                            if (product != null) {
                                //移除已匹配的待支付商品
                                if (products.containsKey(product.getProductName())) {
                                    // Removing the match keeps products limited to flows still
                                    // awaiting a result.
                                    products.remove(product.getProductName());
                                }

                                para = PurchaseStore.addDeveloperPayload(product, para, ProductCache.getSkuDetails(product.getProductId()));
                            }
                        } catch (Exception e) {

                        }

                        // Only a record returned by PurchaseStore.addPurchase triggers the success
                        // notification and the statistics; when it returns null, the purchase is
                        // not reported.
                        PurchaseRecord orderRecord = PurchaseStore.addPurchase(para);
                        if (orderRecord != null) {
                            toSaveData.add(orderRecord);
                            //通知玩家支付成功
                            GooglePay.getInstance().notifyPayResult(payTypeSuccess, para);
                            // recordPurchaseSuccess skips statistics when no product matched.
                            recordPurchaseSuccess(product);
                        }
                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        //等待支付
                        GooglePay.getInstance().notifyPayResult(payTypePending, "PendingOrderId:" + purchase.getOrderId());
                    } else {
                        //支付异常
                        GooglePay.getInstance().notifyPayResult(payTypeFailed, "code:" + "UNSPECIFIED_STATE");
                    }
                }

                //保存订单信息
                if (toSaveData.size() > 0) {
                    // Records from one update are uploaded together after the loop.
                    PurchaseStore.uploadRecords(context, toSaveData);
                }
            } else {
                // USER_CANCELED becomes a cancel carrying the debug message; every other code is a
                // failure tagged with the numeric code.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    //付款取消
                    GooglePay.getInstance().notifyPayResult(payTypeCancel, "code:" + result.getDebugMessage());
                } else {
                    //付款失败
                    GooglePay.getInstance().notifyPayResult(payTypeFailed, "pay_code:" + result.getResponseCode());
                }
            }
        }

    };

    /**
     * 查询已购商品
     *
     * @param ifSubs true查询订阅商品，false查询内购商品
     */
    public final void queryPurchases(boolean ifSubs, TPPurchasesResponseListener queryListener, String queryTag) {
        final ArrayList<Purchase> googlePlayPurchases = new ArrayList<>();
        // Without a context, the method returns without ever calling the listener.
        if (getInstance().context == null) {
            return;
        }

        //调用queryPurchasesAsync方法查询已购商品
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(ifSubs ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP).build();
        getBillingClient().queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // On a non-OK result the listener is never called. On OK it gets only PURCHASED
                // items, so pending purchases are left out and the list may be empty.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Purchase item = list.get(i);
                        //只保留已购买的订单
                        if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            googlePlayPurchases.add(item);
                        }
                    }
                    queryListener.onPurchasesResponse(googlePlayPurchases, queryTag);
                }
            }
        });
    }

    /**
     * 初始化BillingClient并连接到GooglePlay
     */
    public final void connectBilling() {
        // A ready client or an attempt already in flight makes this a no-op, so repeated calls
        // from the timer, startPayFlow and requestGoogleProducts don't stack connections.
        if (getBillingClient().isReady() || connecting) {
            return;
        }

        supportsSubs = false;
        connecting = true;
        sendPayEvent("init_google", "start");
        //连接到GooglePlay
        initPending = true;
        // Arms the setup and disconnect callbacks to act once for this attempt; clearing
        // retryReconnect stops the timer from retrying while this attempt runs.
        reconnectPending = true;
        retryReconnect = false;
        getBillingClient().startConnection(billingStateListener);
    }

    /**
     * 通知玩家支付结果
     *
     * @param result       0 = 成功，1 = 恢复，-1 = 失败，-2 = 取消，-3 = 待支付
     * @param errorMessage 订单数据或错误信息
     */
    public final void notifyPayResult(int result, String errorMessage) {
        // With no listener nothing happens, not even the analytics events.
        if (payListener != null) {
            if (result == payTypeSuccess || result == payTypeRestore) {
                payListener.onSuccess(errorMessage);
                if (result == payTypeSuccess) {
                    sendPayEvent("success", "success");
                } else {
                    sendPayEvent("success", "success_re");
                }
            } else {
                //失败上报
                if (errorMessage == null) {
                    // A null message becomes unknown error, so the error event and onFail always
                    // get a string.
                    errorMessage = "unknown error";
                }
                sendPayEvent("error", errorMessage);

                // For example, payTypePending (-3) with PendingOrderId text reaches onFail, since
                // only -2 goes to onCancel.
                if (result == payTypeCancel) {
                    payListener.onCancel();
                } else {
                    payListener.onFail(errorMessage);
                }
            }
        }
    }

    /**
     * 获取商品详细信息
     */
    public final void fetchDetailsAndPay(final Product product) {

        // Exceptions thrown while starting the flow become a pay failed notification; exceptions
        // inside the async callback are outside this try.
        try {
            SkuDetails googleSkuDetails = ProductCache.getSkuDetails(product.getProductId());
            if (googleSkuDetails == null) {
                ArrayList<String> skuNames = new ArrayList<>();
                skuNames.add(product.getProductId());
                // A missing cache entry triggers a query for that one id, typed by isSubscription;
                // the first returned detail is cached and used for the flow.
                querySkuDetails(skuNames, product.isSubscription() ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP, new SkuDetailsCallback() {
                    @Override
                    public void onSkuDetails(List<SkuDetails> skuDetailsList, int responseCode, String msg) {
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                //用返回的商品信息对象继续加入支付流程
                                ProductCache.addSkuDetails(skuDetailsList);
                                launchBillingFlow(product, skuDetailsList.get(0));
                            } else {
                                //拉取商品详细信息失败
                                notifyPayResult(payTypeFailed, "no get googleSkuDetails");
                            }
                        } else {
                            //拉取商品详细信息失败
                            notifyPayResult(payTypeFailed, responseCode + ":no get googleSkuDetails");
                        }
                    }
                });
            } else {
                // Cached details skip the query and launch the flow at once.
                launchBillingFlow(product, googleSkuDetails);
            }

        } catch (Exception e) {
            notifyPayResult(payTypeFailed, "pay failed");
        }

    }

    /**
     * 启动Google支付流程
     */
    public final void launchBillingFlow(Product product, SkuDetails googleSkuDetails) {

        //启动计费流程(当前的Activity,传递BillingFlowParams实例)
        sendPayEvent("step", "6");
        // launchBillingFlow needs an Activity; context holds the one given to initPaySDK.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(googleSkuDetails).build();
        int responseCode = getBillingClient().launchBillingFlow((Activity) context, billingFlowParams).getResponseCode();
        sendPayEvent("step", "7");
        // On OK the product is stored by name, so purchasesUpdatedListener can match the coming
        // purchase to it.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            //进入调起Google支付流程，保留商品信息
            products.put(product.getProductName(), product);
        } else {
            // Codes not listed below leave the message empty rather than null.
            String errorMessage = "";
            switch (responseCode) {
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    errorMessage = "Billing API version is not supported for the type requested";
                    break;
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    errorMessage = "Requested product is not available for purchase";
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    errorMessage = "Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest";
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    errorMessage = "User pressed back or canceled a dialog";
                    break;
                case BillingClient.BillingResponseCode.ERROR:
                    errorMessage = "Fatal error during the API action";
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    errorMessage = "Failure to purchase since item is already owned";
                    break;
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    errorMessage = "Network connection is down";
                    break;
            }

            if(responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                notifyPayResult(payTypeCancel, errorMessage);
            } else {
                // Other codes go to notifyPayResult as the raw response code, which routes them by
                // value.
                notifyPayResult(responseCode, errorMessage);
            }
        }
    }

    /**
     * 恢复商品
     */
    public final void restorePurchases() {
        //恢复商品
        queryPurchases(true, this, restoreGoodsTag);
        // Both answers arrive in this class's onPurchasesResponse under restoreGoodsTag.
        queryPurchases(false, this, restoreGoodsTag);
    }

    /**
     * 查询谷歌商品信息并回调
     *
     * @param skuList  商品id列表
     * @param itemType 商品类型
     */
    public final void querySkuDetails(List<String> skuList, String itemType, final SkuDetailsCallback callback) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(itemType);
        getBillingClient().querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                List<SkuDetails> finalList;
                // A null list from Google is replaced by an empty one, so callbacks can iterate
                // without checks.
                if (skuDetailsList == null) {
                    finalList = new ArrayList<>();
                } else {
                    finalList = skuDetailsList;
                }
                callback.onSkuDetails(finalList, billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        });
    }

    public BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            // connecting is cleared first, so a later connectBilling call can start a new attempt
            // whatever the outcome.
            connecting = false;
            // The result is handled only once per connectBilling call.
            if (initPending) {
                initPending = false;
                retryReconnect = false;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //可以访问GooglePlay
                    sendPayEvent("init_google", "success");
                    supportsSubs = false;
                    try {
                        // Subscription support is probed after setup; an exception leaves it
                        // false.
                        int responseCode = getBillingClient().isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            supportsSubs = true; //支持订阅
                        }
                    } catch (Exception e) {

                    }
                    if (payListener != null) {
                        payListener.onBillingConnected();
                    }
                } else {
                    // A failed setup only sends an event; retryReconnect stays false, so the timer
                    // retries only after a disconnect.
                    sendPayEvent("init_google", "failed:" + billingResult.getResponseCode());
                }
            }

            // A waiting product request runs whatever the setup result, and its queries report
            // their own codes in the 4.1 and 5.1 events.
            if(pendingProductRequest) {
                pendingProductRequest = false;
                sendPayEvent("request_google", "2.2");
                requestProducts();
            }
        }

        //连接断开时标记需要重连
        @Override
        public void onBillingServiceDisconnected() {
            connecting = false;
            // Only the first disconnect per connectBilling arms the timer retry, and only while a
            // context exists.
            if (reconnectPending) {
                reconnectPending = false;
                if (!retryReconnect) {
                    if (context != null) {
                        retryReconnect = true;
                    }
                }
                sendPayEvent("init_google", "disconnected");
            }
            // The listener hears of every disconnect, whether or not it armed a retry.
            if (payListener != null) {
                payListener.onBillingDisconnected();
            }
        }
    };

    /**
     * 开始支付流程
     *
     * @param product 要购买的商品
     */
    public final void startPayFlow(final Product product) {
        // Everything after this event runs on the Activity's UI thread, so this method returns
        // before any check is made.
        sendPayEvent("step", "3");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Check whether the billing client is connected or not.
                if (!getBillingClient().isReady()) {
                    // A client that is not ready fails this attempt at once after starting a
                    // reconnect; the purchase must be started again once connected.
                    connectBilling();
                    notifyPayResult(payTypeFailed, "not connect pay");
                    return;
                }
                sendPayEvent("step", "4");
                // Check whether user whether support subscription or not
                boolean isSub = product.isSubscription();
                // Subscriptions need supportsSubs, which only a successful setup probe sets.
                if (isSub && !supportsSubs) {
                    notifyPayResult(payTypeFailed, "not support Sub");
                    return;
                }
                // Check whether the phone whether connect to internet or not
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing service and a missing or unavailable active network both report no
                // network.
                if (connectivityManager == null) {
                    notifyPayResult(payTypeFailed, "no network");
                    return;
                }
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork == null || !activeNetwork.isAvailable()) {
                    notifyPayResult(payTypeFailed, "no network");
                    return;
                } else {
                    // fetch product details through product id or sku id
                    // then trigger google pay flow
                    sendPayEvent("step", "5");
                    // Details come from the cache or a query before Google's purchase screen
                    // opens.
                    fetchDetailsAndPay(product);
                }
            }
        });

    }

    /**
     * 玩家支付成功后更新统计数据并上报
     */
    public final void recordPurchaseSuccess(Product product) {
        // Statistics are kept only for a matched product.
        if (product != null) {
            try {
                // The count is the stored purchase count plus one, and the total is a float kept
                // in the user preferences file. For example, a stored total of 4.99 and a price of
                // 0.99 gives about 5.98.
                int purchaseCount = PurchaseStore.getPurchaseCount(context) + 1;
                SharedPreferencesUtils propTools = new SharedPreferencesUtils(context, "user");
                //总额须浮点运算
                float totalPaySum = propTools.get("sdk_purchase_total", 0.0f);
                // If reading the price throws, the catch skips both saving and reporting.
                float productPrice = new BigDecimal(product.getPriceUsd()).floatValue();
                totalPaySum += productPrice;

                //保存客户端新的数据
                propTools.put("sdk_purchase_total", totalPaySum);
                propTools.put("sdk_purchase_count", purchaseCount);
                // Both values are written with one apply before the events are sent.
                propTools.apply();

                SkuDetails skuDetails = ProductCache.getSkuDetails(product.getProductId());
                Bundle bundle = product.buildAnalyticsBundle(skuDetails);
                //购买次数
                bundle.putInt("sdk_purchase_count", purchaseCount);
                //事件上报
                AnalyticsControl.sendThinkingDataEvent("sdk_purchase_success", bundle);

                //用户属性上报
                JSONObject userProperties = new JSONObject();
                // The same totals go out as user properties, matching the count in the success
                // event.
                userProperties.put("sdk_purchase_sum", Float.valueOf(totalPaySum));
                userProperties.put("sdk_purchase_count", purchaseCount);
                AnalyticsControl.setUserProperties(context, userProperties);
            } catch (Exception e) {

            }
        }
    }

}

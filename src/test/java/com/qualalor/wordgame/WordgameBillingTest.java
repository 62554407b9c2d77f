/*
 * Drives Wordgame's static billing methods the way Lua does, then checks the answers collected in
 * Cocos2dxLuaJavaBridge.calls, the purchase file l.dat and the purchase counters and events.
 * reset() puts GooglePay and the BillingClient catalogue, owned purchases and paid flag back to
 * empty. It also hands Wordgame fresh retry timers, which stopRetries() cancels after each test.
 * launch() starts the activity and waits out the start-up shop-data request before registering pay
 * callback 5, so start-up answers never mix with a test's own. sell() puts SKUs on sale, shop()
 * loads local prices and buy() waits for a purchase's success answer.
 */
package com.qualalor.wordgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.calbetor.lib.base.FileHelper;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.framework.pay.GooglePay;
import com.framework.pay.OnPayListener;
import com.google.analytics.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PurchaseRecord;
import unnamed.PurchaseStore;

/** Billing jobs as Lua drives them (Wordgame's static methods), read at the Lua bridge; the store is the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WordgameBillingTest
{
    /**
     * Each entry is a callback id, a space and a JSON answer; lua() skips two characters, which
     * fits the one-digit id 5 that launch() registers.
     */
    static final List<String> calls = Cocos2dxLuaJavaBridge.calls;
    /**
     * Shop items as Lua sends them, single-quoted for json(); COINS has consumable '0' and is
     * consumed on completion, while NOADS with '1' is acknowledged and stays owned, as the
     * completion test shows.
     */
    static final String COINS = "{'name':'Coins','shopItemId':'coins','payId':'sku_coins','consumable':'0','price':4.99}";
    static final String NOADS = "{'name':'No ads','shopItemId':'noads','payId':'sku_noads','consumable':'1','price':2.99}";
    ActivityController<Wordgame> app;
    /**
     * Both timers are also installed into Wordgame, so cancelling these fields stops Wordgame's
     * own retries.
     */
    Timer productTimer;
    Timer serverDataTimer;

    /** A fresh process: billing ended, the store's catalogue empty and unpaid, Wordgame's retry state new. */
    @Before
    public void reset()
    {
        GooglePay.destroy();
        BillingClient.catalogue.clear();
        BillingClient.owned.clear();
        BillingClient.paid = false;
        Wordgame.productTimer = productTimer = new Timer();
        Wordgame.serverDataTimer = serverDataTimer = new Timer();
        // With three retries, the shop-data failure test expects at least 9 s before the failure
        // answer.
        Wordgame.serverDataRetries = 3;
    }

    /** Retries still scheduled in real time would otherwise fire during later tests and move GooglePay's request state. */
    @After
    public void stopRetries()
    {
        productTimer.cancel();
        serverDataTimer.cancel();
        StartApp.stopBlinking();
    }

    /** Starts the app; once the start's shop-data request has failed (no URL), Lua registers its pay callback 5. */
    void launch() throws Exception
    {
        app = StartApp.track(Robolectric.buildActivity(Wordgame.class).setup());
        // The start issues its own shop-data request, which fails without a URL; waiting until it
        // ends keeps its answer out of the calls that follow.
        await(() -> !GooglePay.serverRequesting);
        // Gives an answer already on its way time to land before calls is cleared.
        Thread.sleep(300);
        calls.clear();
        Wordgame.setPayListenerCall(5);
    }

    static String file(String name)
    {
        // l.dat and 2.dat are read and written in the app's files directory.
        return RuntimeEnvironment.getApplication().getFilesDir() + "/" + name;
    }

    static String json(String s)
    {
        // Every single quote becomes a double quote, so values must not contain apostrophes.
        return s.replace('\'', '"');
    }

    static void sell(String sku) throws Exception
    {
        // A one-time product at 1990000 micros (1.99) in EUR; that currency later shows up in the
        // purchase payload.
        BillingClient.catalogue.add(new SkuDetails(json("{'productId':'" + sku + "','type':'inapp','price_amount_micros':1990000,'price_currency_code':'EUR'}")));
    }

    /** Idles the main looper until cond holds (real time passes meanwhile for threads and timers), 15 s at most. */
    static void await(BooleanSupplier cond) throws Exception
    {
        // 300 rounds with a 50 ms sleep in the update clause bound the wait to about 15 s, and the
        // first check runs without delay.
        for (int i = 0; i < 300; i++, Thread.sleep(50))
        {
            // Runs whatever has been posted to the main looper, so answers posted there reach
            // calls.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean())
                return;
        }
        fail("Lua got " + calls);
    }

    /** The first answer Lua got under this name, waited for. */
    static String lua(String main) throws Exception
    {
        // Answers are matched on the exact JSON fragment "main":"<name>".
        String key = "\"main\":\"" + main + "\"";
        await(() -> calls.toString().contains(key));
        // Scans a copy, so entries appended by other threads during the scan cannot break the
        // iteration.
        for (String call : calls.toArray(new String[0]))
        {
            if (call.contains(key))
            {
                JSONObject answer = new JSONObject(call.substring(2));
                // Pay answers carry their result in payStateStr, others in data; if neither is
                // present the result is an empty string.
                return answer.optString("payStateStr", answer.optString("data"));
            }
        }
        return null;
    }

    static String buy(String shopItemId) throws Exception
    {
        // Clearing first keeps lua() from returning an earlier purchase's success answer.
        calls.clear();
        Wordgame.purchaseProductWithIndentifier(shopItemId, "shop");
        return lua("getPaySuccessCode");
    }

    void shop(String products) throws Exception
    {
        // "ch1" is the group that later appears in the purchase payload.
        Wordgame.getShopMoneyLocal(json(products), "ch1");
        lua("getSuccessfulLocalPrice");
    }

    @Test
    public void localPricesRetryEmptyAnswersThenCome_AndAMalformedEntryCutsTheList() throws Exception
    {
        launch();
        // The middle entry has no shopItemId or payId, and the test shows it stops the list there,
        // so NOADS is never priced.
        Wordgame.getShopMoneyLocal(json("[" + COINS + ",{'name':'bad'}," + NOADS + "]"), "ch1");
        await(() -> Wordgame.productRetries == 0); // the answer and two retries, 3 s apart, were empty
        // Products go on sale only after the retries counter has reached zero, so the next retry
        // is the first to find them.
        sell("sku_coins");
        sell("sku_noads");
        String prices = lua("getSuccessfulLocalPrice"); // the third retry
        assertTrue(prices.contains("sku_coins") && !prices.contains("sku_noads"));
        // The price list sent to Lua is also kept for getMoneyLocalData().
        assertEquals(prices, Wordgame.getMoneyLocalData());
    }

    @Test
    public void purchaseFailsForUnknownItems_IsCancelledUnpaid_AndSucceedsPaid() throws Exception
    {
        launch();
        sell("sku_coins");
        shop("[" + COINS + "]");
        Wordgame.purchaseProductWithIndentifier("nothing", "shop");
        // An id absent from the loaded shop fails with this message before the store is asked.
        assertEquals("no get product", lua("getPayFailedCode"));
        Wordgame.purchaseProductWithIndentifier("coins", "shop");
        // BillingClient.paid is still false, so the store flow ends as a cancel.
        lua("getPayCancelCode");
        List<String> events = ThinkingAnalyticsSDK.sharedInstance(app.get(), AnalyticsTracker.thinkingAppId).events;
        // Cleared so that the events checked below come only from the paid purchase.
        events.clear();
        BillingClient.paid = true;
        JSONObject order = new JSONObject(buy("coins"));
        JSONObject payload = new JSONObject(order.getString("developerPayload"));
        // The payload combines the shop item id, the group given to getShopMoneyLocal and the
        // SKU's currency code.
        assertEquals("coins ch1 EUR", payload.getString("shopItemId") + " " + payload.getString("group") + " " + payload.getString("currency"));
        // The purchase record is saved to l.dat and can be found by its token.
        assertTrue(FileHelper.readFile(file("l.dat")).contains(order.getString("purchaseToken")));
        SharedPreferencesUtils user = new SharedPreferencesUtils(app.get(), "user");
        assertEquals(1, user.get("sdk_purchase_count", 0));
        // The total grows by the shop item's price of 4.99, not by the SKU's 1.99.
        assertEquals(4.99f, user.get("sdk_purchase_total", 0f), 1e-4);
        assertTrue(events.toString().contains("sdk_purchase_submit {") && events.toString().contains("sdk_purchase_success {"));
    }

    @Test
    public void completingConsumesTypeZero_AcknowledgesOthers_AndMarksTheRecords() throws Exception
    {
        launch();
        sell("sku_coins");
        sell("sku_noads");
        shop("[" + COINS + "," + NOADS + "]");
        BillingClient.paid = true;
        // Both are bought before either is completed, so both are owned at the same time.
        String coins = buy("coins"), noads = buy("noads");
        Wordgame.setPayProcessComplete(coins, "1");
        Wordgame.setPayProcessComplete(noads, "2");
        // Completion is finished on the main looper, so it must be idled before owned is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Purchase> owned = BillingClient.owned.get("inapp");
        // Only noads is left: coins, with consumable '0', was consumed.
        assertEquals(1, owned.size());
        assertTrue(owned.get(0).getProducts().contains("sku_noads") && owned.get(0).isAcknowledged());
        for (String order : new String[] {coins, noads})
        {
            // Records are looked up by purchaseTime; status 1 marks a completed order.
            PurchaseRecord record = PurchaseStore.getRecordByTime(new JSONObject(order).getLong("purchaseTime"));
            assertTrue(record.status == 1 && record.json.getBoolean("acknowledged"));
        }
    }

    @Test
    public void ownedUnconsumedPurchasesAreDeliveredAgainWhenProductsAreRequested() throws Exception
    {
        launch();
        sell("sku_coins");
        shop("[" + COINS + "]");
        BillingClient.paid = true;
        String token = new JSONObject(buy("coins")).getString("purchaseToken");
        app.destroy(); // the game ends before completing the order
        // reset() does not run between the two launches, so BillingClient.owned still holds the
        // unconsumed coins purchase.
        launch();
        Wordgame.getShopMoneyLocal(json("[" + COINS + "]"), "ch1");
        // Asking for products hands the owned, uncompleted purchase to Lua again as a success,
        // with its original token.
        JSONObject again = new JSONObject(lua("getPaySuccessCode"));
        assertTrue(again.getString("purchaseToken").equals(token) && again.has("developerPayload"));
    }

    @Test
    public void shopDataFailsAfterThreeRetries_ThenComesFrom2dat() throws Exception
    {
        launch();
        long start = System.currentTimeMillis();
        Wordgame.requestServerData();
        // Even the failure answer carries data.
        assertFalse(lua("getFailedShopData").isEmpty());
        // Three failed retries take at least 9000 ms before Lua hears of the failure.
        assertTrue(System.currentTimeMillis() - start >= 9000);
        // Once 2.dat exists, the next request answers from its contents.
        FileHelper.writeFile(file("2.dat"), "{\"shop\":1}");
        Wordgame.requestServerData();
        assertEquals("{\"shop\":1}", lua("getSuccessfulShopData"));
        // The same shop data is kept for getPayConfig().
        assertEquals("{\"shop\":1}", Wordgame.getPayConfig());
    }

    @Test
    public void startConnectsTheStore_AndPendingOrdersStayPendingWhenTheUploadFails() throws Exception
    {
        // One pending record (status 0) that has not been uploaded.
        FileHelper.writeFile(file("l.dat"), json("[{'purchaseTime':7,'purchaseToken':'t7','status':0,'uploaded':false}]"));
        CountDownLatch connected = new CountDownLatch(1), uploadFailed = new CountDownLatch(1);
        // Set before the activity starts, so the start's connection and upload events reach these
        // latches.
        GooglePay.setPayListener(new OnPayListener()
        {
            public void onBillingConnected() { connected.countDown(); }
            public void onUploadFailed() { uploadFailed.countDown(); }
            public void onFail(String error) {}
            public void onSuccess(String purchase) {}
            public void onCancel() {}
            public void onProductsLoaded(ArrayList<String> products) {}
            public void onServerSuccess(String data) {}
            public void onServerFailed(String data, String error) {}
        });
        app = StartApp.track(Robolectric.buildActivity(Wordgame.class).setup());
        // The start connects the client and tries to upload the pending record; the upload fails
        // within 10 s.
        assertTrue(uploadFailed.await(10, TimeUnit.SECONDS));
        assertEquals(0, connected.getCount());
        assertTrue(Wordgame.isSupportSubs());
        // After the failed upload the record stays marked as not uploaded, both in memory and in
        // l.dat.
        assertFalse(PurchaseStore.getRecordByTime(7).uploaded);
        assertTrue(FileHelper.readFile(file("l.dat")).contains("\"uploaded\":false"));
    }
}

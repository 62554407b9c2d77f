/*
 * Checks how PurchaseStore keeps purchase records in the l.dat file of Robolectric's files
 * directory, and what addDeveloperPayload writes into a purchase. The first test builds records,
 * edits the saved JSON array by hand, then reloads it to see which entries survive and with which
 * status and flags. The second prices one product against several SkuDetails through the payload
 * helper.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.calbetor.lib.base.FileHelper;
import com.framework.pay.Product;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseStoreTest {

    @Test
    public void recordsKeepStatusAndUploadThroughLdat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PurchaseStore.loadRecords(context);
        assertFalse(PurchaseStore.isConsumed("{\"purchaseTime\":11,\"purchaseToken\":\"t1\"}")); // unseen: recorded, not consumed
        assertFalse(PurchaseStore.isConsumed("{\"purchaseTime\":11}"));
        assertFalse(PurchaseStore.isConsumed("no json"));
        assertNotNull(PurchaseStore.addPurchase("{\"purchaseTime\":22,\"purchaseToken\":\"t2\"}"));
        // This gives null because time 22 is already recorded and this JSON carries no token.
        assertNull(PurchaseStore.addPurchase("{\"purchaseTime\":22}"));
        PurchaseStore.markConsumed(context, "22", false);
        PurchaseStore.acknowledgePurchase("t2");
        // An older file's status 2 without "uploaded" means consumed and uploaded; an entry without status is skipped.
        String file = context.getFilesDir() + "/l.dat";
        JSONArray saved = new JSONArray(FileHelper.readFile(file));
        saved.put(new JSONObject("{\"purchaseTime\":33,\"status\":2}")).put(new JSONObject("{\"purchaseTime\":44}"));
        FileHelper.writeFile(file, saved.toString());

        PurchaseStore.loadRecords(context);
        // The count is three, not five, so the reload replaces the records held in memory instead
        // of adding to them.
        assertEquals(3, PurchaseStore.records.size());
        assertFalse(PurchaseStore.isConsumed("{\"purchaseTime\":11}"));
        assertTrue(PurchaseStore.isConsumed("{\"purchaseTime\":22}"));
        assertTrue(PurchaseStore.getRecordByTime(22).json.getBoolean("acknowledged"));
        assertTrue(PurchaseStore.getRecordByTime(33).status == 1 && PurchaseStore.getRecordByTime(33).uploaded);
        assertFalse(PurchaseStore.getRecordByTime(11).uploaded);
    }

    @Test
    public void payloadPricesInTheStoreCurrencyElseInUsd() throws Exception {
        Product coins = new Product("Coins", "coins", "sku_coins", "0", 4.99);
        // The field is static, so ch1 stays set after this test; it becomes the payload's group.
        ProductCache.restoreStrategy = "ch1";
        JSONObject payload = payload(coins, new SkuDetails("{\"productId\":\"sku_coins\",\"price_amount_micros\":1990000,\"price_currency_code\":\"EUR\"}"));
        // itemRevenue is the product's own price, while itemPrice comes from the store: 1990000
        // micros / 1,000,000 = 1.99, in EUR.
        assertEquals("coins Coins true ch1 4.99 1.99 EUR", payload.getString("shopItemId") + " " + payload.getString("name") + " " + payload.getBoolean("consumable")
                + " " + payload.getString("group") + " " + payload.getString("itemRevenue") + " " + payload.getString("itemPrice") + " " + payload.getString("currency"));
        for (SkuDetails none : new SkuDetails[] {null, new SkuDetails("{\"price_amount_micros\":0,\"price_currency_code\":\"\"}")}) {
            payload = payload(coins, none);
            // With no SkuDetails, or with zero micros and an empty currency code, itemPrice falls
            // back to the product's 4.99 in usd.
            assertEquals("4.99 usd", payload.getString("itemPrice") + " " + payload.getString("currency"));
        }
        // A non-numeric purchaseTime returns the JSON unchanged; a null SkuDetails alone still
        // gets a payload, as the loop shows.
        assertEquals("{\"purchaseTime\":\"x\"}", PurchaseStore.addDeveloperPayload(coins, "{\"purchaseTime\":\"x\"}", null));
    }

    static JSONObject payload(Product product, SkuDetails skuDetails) throws Exception {
        // The payload is a JSON string inside the purchase JSON, so it is parsed twice.
        return new JSONObject(new JSONObject(PurchaseStore.addDeveloperPayload(product, "{\"purchaseTime\":5}", skuDetails)).getString("developerPayload"));
    }
}

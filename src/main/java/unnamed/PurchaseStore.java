/*
 * Keeps purchase records in a static table, mirrors them to l.dat under the app files directory,
 * and uploads records not yet sent to a backend. loadRecords should run first, because it sets
 * filesPath, which saveRecords writes to, and replaces the table with the file's contents. New
 * orders enter through addPurchase or isConsumed with status 0 and not uploaded. markConsumed
 * moves a record to status 1, and a successful upload flags its batch as uploaded. Each change is
 * persisted by rewriting the whole file from every record's json object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.framework.pay.GooglePay;
import com.framework.pay.Product;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.FileHelper;
import com.calbetor.lib.base.NetWorkHelper;
import com.calbetor.lib.base.NetWorkListener;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存购买记录（l.dat），并把尚未上传的订单上传到后端。
 */
public class PurchaseStore {
    /**
     * Keyed by PurchaseRecord.key; getRecordByTime and isConsumed look records up by the purchase
     * time as a string, e.g. time 1234 looks up key "1234".
     */
    public static Hashtable<String, PurchaseRecord> records = new Hashtable<>();

    /**
     * Set by loadRecords to the app files directory; both loadRecords and saveRecords append
     * /l.dat to it.
     */
    public static String filesPath = "";

    /**
     * 把商品信息写入订单 JSON 的 developerPayload 字段；product 为空或解析失败时原样返回。
     */
    public static String addDeveloperPayload(Product product, String purchaseJson, SkuDetails skuDetails) {
        if (product == null) {
            return purchaseJson;
        }
        try {
            JSONObject root = new JSONObject(purchaseJson);
            // purchaseTime is required; if it is missing the exception is caught and the original
            // JSON comes back unchanged.
            long purchaseTime = root.getLong("purchaseTime");
            JSONObject purchaseInfo = new JSONObject();
            purchaseInfo.put("shopItemId", product.getProductName());
            purchaseInfo.put("name", product.getOrderId());
            purchaseInfo.put("consumable", product.isFree());
            purchaseInfo.put("group", ProductCache.getRestoreStrategy());
            purchaseInfo.put("time", purchaseTime);
            // Each price is converted through BigDecimal to a float; a value BigDecimal rejects
            // lands in the catch, which returns the unmodified JSON.
            purchaseInfo.put("itemRevenue", Float.valueOf(new BigDecimal(product.getPriceUsd()).floatValue()));
            purchaseInfo.put("itemPrice", Float.valueOf(new BigDecimal(product.getPrice(skuDetails)).floatValue()));
            purchaseInfo.put("productId", product.getProductId());
            purchaseInfo.put("currency", product.getCurrencyCode(skuDetails));
            // The payload is stored as a JSON string inside the order JSON, not as a nested
            // object.
            root.put("developerPayload", purchaseInfo.toString());
            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return purchaseJson;
        }
    }

    public static synchronized PurchaseRecord addPurchase(String orderJson) {
        PurchaseRecord added;
        try {
            JSONObject purchase = new JSONObject(orderJson);
            // A new record always starts at status 0 and not uploaded, whatever the order JSON
            // contains.
            PurchaseRecord record = new PurchaseRecord().fromJson(purchase).setStatus(0).setUploaded(false);
            // A duplicate key returns null and leaves both the stored record and the file
            // untouched; unparsable JSON also returns null.
            if (!records.containsKey(record.key)) {
                records.put(record.key, record);
                saveRecords();
                added = record;
            } else {
                added = null;
            }
            return added;
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void markConsumed(Context context, String key, boolean flag) {
        // An unknown key is ignored and the file is not rewritten.
        PurchaseRecord purchaseRecord = records.get(key);
        if (purchaseRecord != null) {
            try {
                // Status 1 is the consumed state that isConsumed checks for.
                purchaseRecord.setStatus(1);
            } catch (Exception unused) {
            }
            saveRecords();
        }
    }

    public static int getPurchaseCount(Context context) {
        // Reads a counter from the "user" preferences, defaulting to 0 when it is absent.
        return new SharedPreferencesUtils(context, "user").get("sdk_purchase_count", 0);
    }

    public static void loadRecords(Context context) {
        filesPath = context.getFilesDir().getPath();
        String contents = FileHelper.readFile(filesPath + "/l.dat");
        // Clearing first means an unreadable or unparsable file leaves the table empty rather than
        // keeping stale entries.
        records.clear();
        try {
            JSONArray array = new JSONArray(contents);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject item = array.getJSONObject(i);
                    // status is required per item; an item without it is skipped by the inner
                    // catch while the remaining items still load.
                    PurchaseRecord record = new PurchaseRecord().fromJson(item).setStatus(item.getInt("status"));
                    if (item.has("uploaded")) {
                        record.setUploaded(item.getBoolean("uploaded"));
                    } else if (record.status == 2) {
                        record.setStatus(1).setUploaded(true);
                    }
                    records.put(record.key, record);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean containsPurchase(String key) {
        // Hashtable throws on a null key, so null and empty keys return false before the lookup.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return records.containsKey(key);
    }

    /**
     * 上传所有尚未上传的记录。
     */
    public static synchronized void uploadPending(Context context) {
        // Collects the pending records into a separate list so the upload and its later marking
        // work on a fixed batch.
        ArrayList<PurchaseRecord> needUpload = new ArrayList<>();
        for (PurchaseRecord record : records.values()) {
            if (!record.uploaded) {
                needUpload.add(record);
            }
        }
        // Nothing is sent when every record is already uploaded.
        if (needUpload.size() > 0) {
            uploadRecords(context, needUpload);
        }
    }

    /**
     * The parameter shadows the static table, so only the given records are sent and later marked
     * uploaded.
     */
    public static synchronized void uploadRecords(Context context, ArrayList<PurchaseRecord> records) {
        if (records.size() > 0) {
            JSONObject payload = new JSONObject();
            JSONArray orders = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                orders.put(records.get(i).json);
            }
            // A failure while adding any field is swallowed, so the request still goes out with
            // the fields set before it.
            try {
                payload.put("orders", orders);
                payload.put("_cloudApiVersion", 4);
                payload.put("taDistinctId", AnalyticsControl.getUserDistinctId(context));
                payload.put("afUserId", AppsFlyerLib.getInstance().getAppsFlyerUID(context));
                // accountId is included only when a user id exists.
                if (!TextUtils.isEmpty(Tools.getUserId(context))) {
                    payload.put("accountId", Tools.getUserId(context));
                }
            } catch (Exception ignored) {
            }
            // The endpoint depends on GooglePay.cnServer and is passed through NetWorkHelper.log1
            // before use.
            NetWorkHelper.makeHttpPostRequest(
                    context,
                    NetWorkHelper.log1(GooglePay.cnServer
                            ? "bnrjQH6ghTwVYYwOJZxlB1rhrWzHNzvyYbeW2Yn2ZCjFAtaeXDOloTH37xqj9hjcT0aFcUnfnr+N9P0b"
                            : "gXOFIWoPm5vgE7NQlTX4rmamDyIoLOmiuw+JfuIeyCNYi3+cJdYh6uhicPz9NKYs2vGHAinEzMk="),
                    payload,
                    new NetWorkListener() {
                        @Override
                        public void onRequestFailed(int errorCode, String errorMessage) {
                            // On failure the records stay not uploaded, so a later uploadPending
                            // sends them again.
                            if (GooglePay.getPayListener() != null) {
                                GooglePay.getPayListener().onUploadFailed();
                            }
                        }

                        @Override
                        public void onRequestSuccess(String result) {
                            // Success marks exactly this batch as uploaded and saves the file
                            // before notifying the pay listener.
                            markAllUploaded(records);
                            if (GooglePay.getPayListener() != null) {
                                GooglePay.getPayListener().onUploadSucceeded();
                            }
                        }
                    });
        }
    }

    public static void acknowledgePurchase(String purchaseToken) {
        for (PurchaseRecord record : records.values()) {
            try {
                // Every record whose JSON carries the same token is flagged; a record with no
                // purchaseToken throws JSONException and is skipped.
                if (purchaseToken.equals(record.json.getString("purchaseToken"))) {
                    record.json.put("acknowledged", true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The file is rewritten even when no record matched.
        saveRecords();
    }

    public static void saveRecords() {
        try {
            JSONArray array = new JSONArray();
            Iterator<PurchaseRecord> it = records.values().iterator();
            while (it.hasNext()) {
                array.put(it.next().json);
            }
            FileHelper.writeFile(filesPath + "/l.dat", array.toString());
        } catch (Exception ignored) {
        }
    }

    public static synchronized boolean isConsumed(String purchaseJson) {
        boolean consumed = false;
        // The method already holds the class lock, so this block re-enters the same lock.
        synchronized (PurchaseStore.class) {
            try {
                String purchaseTime = new JSONObject(purchaseJson).getString("purchaseTime");
                // The lookup uses the purchaseTime string, so it only finds records whose key is
                // that time.
                PurchaseRecord purchaseRecord = records.get(purchaseTime);
                if (purchaseRecord != null) {
                    // Only status 1 counts as consumed; a stored record with status 0 returns
                    // false.
                    if (purchaseRecord.status == 1) {
                        consumed = true;
                    }
                } else {
                    // An unknown order is stored as a new unconsumed record, and false is
                    // returned.
                    addPurchase(purchaseJson);
                }
            } catch (Exception e) {
            }
        }
        return consumed;
    }

    public static synchronized void markUploaded(ArrayList<PurchaseRecord> records) {
        for (int i = 0; i < records.size(); i++) {
            PurchaseRecord purchaseRecord = records.get(i);
            // Null entries are skipped, and the file is saved once after the loop rather than for
            // each record.
            if (purchaseRecord != null) {
                try {
                    purchaseRecord.setUploaded(true);
                } catch (Exception ignored) {
                }
            }
        }
        saveRecords();
    }

    public static void markAllUploaded(ArrayList records) {
        // Passes the raw list on to markUploaded without a type check.
        markUploaded(records);
    }

    public static PurchaseRecord getRecordByTime(long time) {
        // Keys are strings, so the time is converted, e.g. 1234 becomes "1234".
        return records.get(time + "");
    }
}

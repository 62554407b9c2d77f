/*
 * Process-wide static cache of purchasable products and billing SKU details, plus one persisted
 * string mirrored to a file in the app's files directory. init must run first: it creates both
 * maps, resets the persisted string and stores the context that the file methods need. Products
 * are keyed by product name and SKU details by SKU. Null lists and null entries are skipped, and a
 * repeated key replaces the earlier entry. After clearCaches both maps are null, so every lookup
 * or listing throws NullPointerException until init runs again.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.framework.pay.Product;
import com.calbetor.lib.base.FileHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCache {
    public static Context appContext;
    public static String persistedData = "";
    public static Map<String, Product> products;
    /**
     * Holds "-1" unless it is assigned from outside this class; getRestoreStrategy only reads it.
     */
    public static String restoreStrategy = "-1";
    public static Map<String, SkuDetails> skuDetails;

    public static void clearCaches() {
        if (products != null) {
            products.clear();
            products = null;
        }
        if (skuDetails != null) {
            skuDetails.clear();
            skuDetails = null;
        }
    }

    public static String getSkuDetailsJson() {
        JSONArray array = new JSONArray();
        // Each SKU's original JSON is parsed back into an object. An entry whose JSON fails to
        // parse is left out and the rest still appear, e.g. three SKUs with one bad entry give a
        // two-element array.
        for (SkuDetails skuDetails : skuDetails.values()) {
            try {

                array.put(new JSONObject(skuDetails.getOriginalJson()));
            } catch (Exception e) {
            }
        }
        return array.toString();
    }

    public static List<String> getNonSubscriptionIds() {
        List<String> retval = new ArrayList<>();
        // The list order follows HashMap iteration, which is unspecified.
        for (Product product : products.values()) {
            if (!product.isSubscription()) {
                retval.add(product.getProductId());
            }
        }
        return retval;
    }

    /**
     * Matches on getProductId, while the maps are keyed by getProductName and getSku; a null id throws.
     */
    public static Product findProduct(String id) {
        for (Product product : products.values()) {
            if (id.equals(product.getProductId())) {
                return product;
            }
        }
        return null;
    }

    public static List<String> getSubscriptionIds() {
        List<String> retval = new ArrayList<>();
        for (Product product : products.values()) {
            if (product.isSubscription()) {
                retval.add(product.getProductId());
            }
        }
        return retval;
    }

    public static void init(Context appContext) {
        products = new HashMap<>();
        skuDetails = new HashMap<>();
        persistedData = "";
        ProductCache.appContext = appContext;
    }

    /**
     * The value is written to the file immediately, so memory and disk match after each call.
     */
    public static void setPersistedData(String data) {
        persistedData = data;
        saveToFile();
    }

    public static void addProducts(List<Product> productList) {
        if (productList == null)
            return;
        for (int i = 0; i < productList.size(); ++i) {
            Product product = productList.get(i);
            if (product != null) {
                products.put(product.getProductName(), product);
            }
        }
    }

    public static void addSkuDetails(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null) {
            return;
        }
        for (int i = 0; i < skuDetailsList.size(); ++i) {
            SkuDetails skuDetails = skuDetailsList.get(i);
            if (skuDetails != null) {
                ProductCache.skuDetails.put(skuDetails.getSku(), skuDetails);
            }
        }
    }

    public static String getPersistedData() {
        return persistedData;
    }

    public static String getRestoreStrategy() {
        return restoreStrategy;
    }

    public static Product getProduct(String id) {
        return products.get(id);
    }

    public static SkuDetails getSkuDetails(String id) {
        return skuDetails.get(id);
    }

    public static void loadFromFile() {
        // Replaces the in-memory string with what FileHelper.readFile returns for the same 2.dat
        // path that saveToFile writes.
        persistedData = FileHelper.readFile(appContext.getFilesDir().getPath() + "/2.dat");
    }

    public static void saveToFile() {
        FileHelper.writeFile(appContext.getFilesDir().getPath() + "/2.dat", persistedData);

    }


}

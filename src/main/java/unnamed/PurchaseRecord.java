/*
 * Wraps one purchase's JSON and copies status and uploaded into that same object, so whatever
 * stores json carries them. fromJson must be called before either setter, since the setters write
 * into json. fromJson throws JSONException when purchaseTime is missing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PurchaseStore 的一条购买记录。key 是 purchaseTime 的文本；status 和 uploaded 也写进 json，
 * 因为 saveRecords 只保存 json，loadRecords 再从中读回。
 */
public class PurchaseRecord {
    public String key;
    public JSONObject json;
    public int status;
    public boolean uploaded;

    public PurchaseRecord fromJson(JSONObject json) throws JSONException {
        this.json = json;
        this.key = json.getString("purchaseTime");
        return this;
    }

    public PurchaseRecord setStatus(int status) throws JSONException {
        this.status = status;
        json.put("status", status);
        return this;
    }

    public PurchaseRecord setUploaded(boolean uploaded) throws JSONException {
        this.uploaded = uploaded;
        json.put("uploaded", uploaded);
        return this;
    }
}

/*
 * Wraps an ad's parameters so the ad id is stored as creativeId. Markup is stored under
 * creativeAdm. The object counts as valid only once non-empty markup is stored as a CharSequence.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.protobuf.adcom.Ad;

import io.bidmachine.models.AdObjectParams;

public class BidAdObjectParams extends AdObjectParams {

    public BidAdObjectParams(@NonNull Ad ad) {
        super(ad);
        getData().put("creativeId", ad.getId());
    }

    @Override
    public boolean isValid() {
        Object admData = getData().get("creativeAdm");
        return admData instanceof CharSequence && !TextUtils.isEmpty((CharSequence) admData);
    }

    public void setCreativeAdm(@Nullable String creativeAdm) {
        // Null or empty markup is ignored, so any earlier value stays and isValid stays false if
        // none was ever set.
        if (TextUtils.isEmpty(creativeAdm)) {
            return;
        }
        getData().put("creativeAdm", creativeAdm);
    }
}

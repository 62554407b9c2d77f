/*
 * Accepts an ad-loaded notification and returns without passing the ad to the listener.
 */
package unnamed;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

public final class ApsAdListenerHelper {
    public static void notifyAdLoaded(ApsAdListener apsAdListener, ApsAd apsAd) {
    }
}

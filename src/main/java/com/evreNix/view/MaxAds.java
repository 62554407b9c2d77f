package com.evreNix.view;

import com.applovin.mediation.MaxAd;
import com.evreNix.model.DDAd;

/**
 * Builds the DDAd handed to the listeners from MAX's ad, revenue included.
 */
final class MaxAds {

    static DDAd toDDAd(MaxAd ad) {

        return new DDAd.Builder()
                .setmMaxAdFormat(ad.getFormat())
                .setMtAdUnitId(ad.getAdUnitId())
                .setmNetworkName(ad.getNetworkName())
                .setmNetworkPlacement(ad.getNetworkPlacement())
                .setmPlacement(ad.getPlacement())
                .setmRevenue(ad.getRevenue())
                .setmRevenuePrecision(ad.getRevenuePrecision())
                .setmWaterfall(ad.getWaterfall())
                .setmCreativeId(ad.getCreativeId())
                .build();
    }
}

package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's loaded ad, served by AppLovin itself (no mediated network).
 */
public class MaxAd {

    /**
     * Revenue (USD) the ads loaded from now on carry: 0 unless a test sets it.
     */
    public static double revenue = 0;

    private final MaxAdFormat format;
    private final String adUnitId;
    private final MaxAdWaterfallInfo waterfall;
    private final double adRevenue = revenue;

    public MaxAd(MaxAdFormat format, String adUnitId, MaxAdWaterfallInfo waterfall) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.waterfall = waterfall;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    /**
     * Null: no placement was set on the ad.
     */
    public String getPlacement() {
        return null;
    }

    /**
     * Null: the served creative has no id here.
     */
    public String getCreativeId() {
        return null;
    }

    public double getRevenue() {
        return adRevenue;
    }

    public String getRevenuePrecision() {
        // Always "exact" in this stub; MAX also reports other precisions, such as "estimated".
        return "exact";
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return waterfall;
    }
}

/*
 * Holds the details of one ad served through MAX mediation as a read-only record: format, ad unit,
 * network, placements, revenue with its precision label, waterfall info and creative id. Instances
 * come only from the nested Builder, whose chained setters collect any subset of fields before
 * build passes the builder to the private constructor. DDAd exposes getters only, so its fields
 * never change after construction.
 */
package com.evreNix.model;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;

public class DDAd {

    /**
     * Format of the ad, returned by getFormat.
     */
    private MaxAdFormat mMaxAdFormat;
    //广告单元id
    private String mAdUnitId;
    //广告的网络
    private String mNetworkName;
    //广告平台的广告单元
    private String mNetworkPlacement;
    //广告层级
    private String mPlacement;
    //广告收入
    private double mRevenue;
    //精度
    private String mRevenuePrecision;
    //max广告等级
    private MaxAdWaterfallInfo mWaterfall;

    /**
     * Creative id of the ad; null if the builder never set it.
     */
    private String mCreativeId;

    /**
     * Private so that Builder.build is the only way to create an instance. It copies each builder
     * field once, so later builder changes do not reach a DDAd already built, though the waterfall
     * object is shared by reference.
     */
    private DDAd(Builder builder) {

        mMaxAdFormat = builder.mMaxAdFormat;
        mAdUnitId = builder.mAdUnitId;
        mNetworkName = builder.mNetworkName;
        mNetworkPlacement = builder.mNetworkPlacement;
        mPlacement = builder.mPlacement;
        mWaterfall = builder.mWaterfall;
        mCreativeId = builder.mCreativeId;
        mRevenue = builder.mRevenue;
        mRevenuePrecision = builder.mRevenuePrecision;
    }

    public String getAdUnitId() {

        return mAdUnitId;
    }

    public String getCreativeId() {

        return mCreativeId;
    }

    public MaxAdFormat getFormat() {

        return mMaxAdFormat;
    }

    public String getNetworkName() {

        return mNetworkName;
    }

    public String getNetworkPlacement() {

        return mNetworkPlacement;
    }

    public String getPlacement() {

        return mPlacement;
    }

    public double getRevenue() {

        return mRevenue;
    }

    public String getRevenuePrecision() {

        return mRevenuePrecision;
    }

    public MaxAdWaterfallInfo getWaterfall() {

        return mWaterfall;
    }

    /**
     * Mutable collector for DDAd fields; any field left unset stays null, or 0.0 for revenue, in
     * the built object.
     */
    public static class Builder {

        private MaxAdFormat mMaxAdFormat;
        private String mAdUnitId;
        private String mNetworkName;
        private String mNetworkPlacement;
        private String mPlacement;
        private double mRevenue;
        private String mRevenuePrecision;
        private MaxAdWaterfallInfo mWaterfall;
        private String mCreativeId;

        /**
         * May be called more than once; each call returns a new DDAd with the builder's values at
         * that moment.
         */
        public DDAd build() {

            return new DDAd(this);
        }

        /**
         * Each setter stores its value and returns this builder so calls can be chained, for
         * example new Builder().setmAdUnitId(id).setmRevenue(0.5).build().
         */
        public Builder setmAdUnitId(String adUnitId) {

            mAdUnitId = adUnitId;
            return this;
        }

        public Builder setmCreativeId(String creativeId) {

            mCreativeId = creativeId;
            return this;
        }

        public Builder setmMaxAdFormat(MaxAdFormat maxAdFormat) {

            mMaxAdFormat = maxAdFormat;
            return this;
        }

        public Builder setmNetworkName(String networkName) {

            mNetworkName = networkName;
            return this;
        }

        public Builder setmNetworkPlacement(String networkPlacement) {

            mNetworkPlacement = networkPlacement;
            return this;
        }

        public Builder setmPlacement(String placement) {

            mPlacement = placement;
            return this;
        }

        public Builder setmRevenue(double revenue) {

            mRevenue = revenue;
            return this;
        }

        public Builder setmRevenuePrecision(String revenuePrecision) {

            mRevenuePrecision = revenuePrecision;
            return this;
        }

        public Builder setmWaterfall(MaxAdWaterfallInfo maxAdWaterfallInfo) {

            mWaterfall = maxAdWaterfallInfo;
            return this;
        }
    }
}

/*
 * Copies the code, message, per-network failure info and waterfall out of a MaxError at
 * construction, so the getters keep returning them after the MaxError is gone.
 */
package com.evreNix.model;

import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

/**
 * Snapshot of one MAX error, handed to the load and display failure callbacks.
 */
public class DDError {

    private final int mCode;
    private final String mMessage;
    //各广告网络的加载失败信息
    private final String mAdLoadFailureInfo;
    /**
     * Holds a reference to MAX's own waterfall object, not a copy of it.
     */
    private final MaxAdWaterfallInfo mWaterfall;

    public DDError(MaxError maxError) {

        mCode = maxError.getCode();
        mMessage = maxError.getMessage();
        mAdLoadFailureInfo = maxError.getAdLoadFailureInfo();
        mWaterfall = maxError.getWaterfall();
    }

    public int getCode() {

        return mCode;
    }

    public String getMessage() {

        return mMessage;
    }

    public String getAdLoadFailureInfo() {

        return mAdLoadFailureInfo;
    }

    public MaxAdWaterfallInfo getWaterfall() {

        return mWaterfall;
    }
}

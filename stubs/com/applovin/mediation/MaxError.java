package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's error of a failed load or display.
 */
public class MaxError {

    private final int code;
    private final String message;
    private final MaxAdWaterfallInfo waterfall;

    public MaxError(int code, String message, MaxAdWaterfallInfo waterfall) {
        this.code = code;
        this.message = message;
        this.waterfall = waterfall;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * With no mediated networks in the waterfall, the failure info is the error itself.
     */
    public String getAdLoadFailureInfo() {
        return code + " " + message;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return waterfall;
    }
}

package com.pubmatic.sdk.common.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.network.POBNetworkHandler;
import com.pubmatic.sdk.common.network.POBTrackerHandling;
import com.pubmatic.sdk.common.ui.POBBannerRendering;
import com.pubmatic.sdk.common.ui.POBInterstitialRendering;
import com.pubmatic.sdk.common.ui.POBRewardedAdRendering;

import java.util.List;

/**
 * Common interface for handling common operations between PubMatic & partner SDK.
 *
 * @param <T> POBAdDescriptor implementation.
 */
public interface POBPartnerInstantiator<T extends POBAdDescriptor> {
    /**
     * Method to provide tracker handling for impressions & events.
     *
     * @param networkHandler Network handler.
     * @param impressionURLs List of ad descriptors.
     */
    @Nullable
    POBTrackerHandling d(@NonNull POBNetworkHandler networkHandler, @NonNull List<T> impressionURLs);

    /**
     * Method to create banner ad rendering.
     *
     * @param adDescriptor POBAdDescriptor implementation.
     */
    @Nullable
    POBBannerRendering b(@Nullable T adDescriptor);

    /**
     * Method to create rewarded ad rendering.
     *
     * @param adDescriptor POBAdDescriptor implementation.
     */
    @Nullable
    POBRewardedAdRendering e(@Nullable T adDescriptor);

    /**
     * Method to create interstitial ad rendering.
     *
     * @param adDescriptor POBAdDescriptor implementation.
     */
    @Nullable
    POBInterstitialRendering c(@Nullable T adDescriptor);

    //Method to provide POBBidding instance for bidding operations.
    @Nullable
    POBBidding<T> a();
}

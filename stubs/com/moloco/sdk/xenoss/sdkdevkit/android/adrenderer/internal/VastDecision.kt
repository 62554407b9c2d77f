// Stand-in for the ad SDK's VAST decision: the URLs one VAST ad carries (tracking, click-through, privacy).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class VastDecision(
    private val positionUrl: String? = null,
    private val displayUrl: String? = null,
    private val completeUrl: String? = null,
    private val externalUrl: String? = null,
    private val impressionUrl: String? = null,
    private val clickThroughUrl: String? = null,
    private val privacyUrl: String? = null,
) {
    fun getPositionUrl() = positionUrl
    fun getDisplayUrl() = displayUrl
    fun getCompleteUrl() = completeUrl
    fun getExternalUrl() = externalUrl
    fun getImpressionUrl() = impressionUrl
    fun getClickThroughUrl() = clickThroughUrl
    fun getPrivacyUrl() = privacyUrl
}

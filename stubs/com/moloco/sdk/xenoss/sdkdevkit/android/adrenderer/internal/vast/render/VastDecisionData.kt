// Stand-in for the ad SDK's VAST decision data: the chosen media file's URL, size and duration.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class VastDecisionData(
    private val videoUrl: String? = null,
    private val width: Int? = null,
    private val height: Int? = null,
    private val duration: Long? = null,
) {
    fun getVideoUrl() = videoUrl
    fun getWidth() = width
    fun getHeight() = height
    fun getDuration() = duration
}

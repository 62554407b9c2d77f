// Stand-in for the ad SDK's parsed native ad: its assets (text, image, data, video) by id, each with its optional link.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

class NativeAdContent(private val assets: List<NativeAdAsset>) {
    fun textAssets(): Map<Int, NativeAdAsset> = assets.filterIsInstance<NativeAdAsset.NativeAdTextAsset>().associateBy { it.id }
    fun iconAssets(): Map<Int, NativeAdAsset> = assets.filterIsInstance<NativeAdAsset.NativeAdIconAsset>().associateBy { it.id }
    fun linkAssets(): Map<Int, NativeAdAsset> = assets.filterIsInstance<NativeAdAsset.NativeAdLinkAsset>().associateBy { it.id }
    fun assetList(): Map<Int, NativeAdAsset> = assets.associateBy { it.id }
}

sealed class NativeAdAsset(val id: Int, private val link: String?) {
    fun assetId(): Int? = id
    fun link(): Any? = link

    class NativeAdTextAsset(id: Int, link: String?, private val text: String) : NativeAdAsset(id, link) {
        fun text() = text
    }

    class NativeAdIconAsset(id: Int, link: String?, private val url: String) : NativeAdAsset(id, link) {
        fun url() = url
    }

    class NativeAdLinkAsset(id: Int, link: String?, private val value: String) : NativeAdAsset(id, link) {
        fun value() = value
    }

    class Video(id: Int, link: String?, private val vastData: String) : NativeAdAsset(id, link) {
        fun vastData() = vastData
    }
}

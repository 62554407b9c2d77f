// Stand-in for the ad SDK's native ad renderer: it reads the ad markup (an OpenRTB native response) into
// assets and has the view provider build the view; a tap opens the asset's link, else the ad's link.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.content.Context
import android.view.View
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import org.json.JSONObject

object AdRendererBuilder {
    fun createAdRenderer(
        context: Context,
        customUserEventBuilderService: UserEventBuilderService,
        adMarkup: String,
        viewProvider: NativeAdViewProvider,
        viewVisibilityTracker: ViewVisibilityTracker,
        externalLinkHandler: ExternalLinkHandler,
        persistentHttpRequest: PersistentHttpRequest,
    ) = AdRenderer(context, customUserEventBuilderService, adMarkup, viewProvider, viewVisibilityTracker, externalLinkHandler)
}

class AdRenderer(
    private val context: Context,
    private val customUserEventBuilderService: UserEventBuilderService,
    private val adMarkup: String,
    private val viewProvider: NativeAdViewProvider,
    private val viewVisibilityTracker: ViewVisibilityTracker,
    private val externalLinkHandler: ExternalLinkHandler,
) {
    fun createView(): View? {
        val native = runCatching { JSONObject(adMarkup).getJSONObject("native") }.getOrNull() ?: return null
        val adLink = native.optJSONObject("link")?.optString("url")
        val privacy = native.optString("privacy").ifEmpty { null }
        val list = native.optJSONArray("assets")
        val content = NativeAdContent((0 until (list?.length() ?: 0)).mapNotNull { asset(list!!.getJSONObject(it)) })
        return viewProvider.createNativeAdView(
            context,
            customUserEventBuilderService,
            content,
            { id -> (content.assetList()[id]?.link() ?: adLink)?.let { externalLinkHandler.open(it.toString()) } },
            {},
            privacy != null,
            viewVisibilityTracker,
            { privacy?.let { externalLinkHandler.open(it) } },
            { _, _ -> }
        )
    }

    fun destroy() = viewProvider.destroy()

    private fun asset(json: JSONObject): NativeAdAsset? {
        val id = json.getInt("id")
        val link = json.optJSONObject("link")?.optString("url")
        return when {
            json.has("title") -> NativeAdAsset.NativeAdTextAsset(id, link, json.getJSONObject("title").getString("text"))
            json.has("img") -> NativeAdAsset.NativeAdIconAsset(id, link, json.getJSONObject("img").getString("url"))
            json.has("data") -> NativeAdAsset.NativeAdLinkAsset(id, link, json.getJSONObject("data").getString("value"))
            json.has("video") -> NativeAdAsset.Video(id, link, json.getJSONObject("video").getString("vasttag"))
            else -> null
        }
    }
}

/*
 * Builds a small native ad view, with no video, from title, icon and call-to-action assets plus an
 * optional body and subtitle. createNativeAdView returns null when a required asset is missing;
 * otherwise it gathers the click and privacy actions and wraps NativeSmallTemplate in a View. The
 * provider keeps no state between calls.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeSmallTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService

internal class NativeSmallAdViewProvider : NativeAdViewProvider {

    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: UserEventBuilderService,
        assets: NativeAdContent,
        onAssetClick: (assetType: Int?) -> Unit,
        onVastCompletionStatus: (Boolean) -> Unit,
        showPrivacy: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (AdError, Int) -> Unit
    ): View? {
        // Title, icon and call to action are required; a null from any of them returns null and no
        // view is built.
        val adTitle = assets.titleAsset(onAssetClick)
            ?: return null

        val adIcon = assets.iconAsset(onAssetClick)
            ?: return null

        val callToAction = assets.callToActionAsset(onAssetClick)
            ?: return null

        // Body and subtitle are optional and are passed through even when null.
        val body = assets.secondaryTitleAsset(onAssetClick)
        val subtitle = assets.subtitleAsset(onAssetClick)
        // The showPrivacy flag is passed together with the callback, so the privacy action depends
        // on both.
        val privacy = privacyClickAction(showPrivacy, onPrivacyClick)
        // Click action for the ad as a whole, passed to the template as onClick alongside the
        // per-asset actions.
        val onAdClick = nullClickAction(onAssetClick)

        return createView(context) {
            NativeSmallTemplate(
                modifier = it,
                ad = NativeAdData(
                    title = adTitle,
                    body = body,
                    icon = adIcon,
                    subtitle = subtitle,
                    cta = callToAction,
                    onPrivacyClick = privacy,
                    onClick = onAdClick
                )
            )
        }
    }

    /**
     * There is no scope, video or other field to release, so repeated calls have no effect.
     */
    override fun destroy() {
        // No-op
    }
}

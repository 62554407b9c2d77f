/*
 * Builds a medium native ad view that plays a VAST video beside title, icon and call-to-action
 * assets. createNativeAdView returns null when a required asset or the video asset is missing.
 * Otherwise it tears down any earlier video, creates a VastAd on a fresh main-thread coroutine
 * scope, routes its state events to the error and completion callbacks, starts playback and wraps
 * the template in a View. The provider holds at most one VastAd and one scope at a time, and
 * destroy releases both.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideo
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.create
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NativeMediumVideoAdViewProvider(
    private val externalLinkHandler: ExternalLinkHandler
) : NativeAdViewProvider {
    /**
     * Scope that collects the current VastAd's events; replaced on each successful creation and
     * cancelled by destroy.
     */
    private var scope: CoroutineScope? = null
    /**
     * The VastAd shown by the most recent view, kept so destroy can release it.
     */
    private var vastAd: VastAd? = null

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
        // Title, icon and call to action are required; if any is null the method returns before
        // touching the existing video or scope.
        val adTitle = assets.titleAsset(onAssetClick)
            ?: return null

        val adIcon = assets.iconAsset(onAssetClick)
            ?: return null

        val callToAction = assets.callToActionAsset(onAssetClick)
            ?: return null

        // 3 is the VAST video asset
        val vastAsset = assets.assetList()[3] as NativeAdAsset.Video?
            ?: return null

        // Runs only after every required asset is found, so a null return above leaves a previous
        // video playing and its scope alive.
        destroy()

        // A new scope per view means cancelling it in destroy stops only this ad's event
        // collection.
        val scope = MainScope()
        this.scope = scope
        val vastAd = create(
            vastAsset.vastData(),
            externalLinkHandler = externalLinkHandler,
            context = context,
            customUserEventBuilderService = customUserEventBuilderService,
            true,
            false,
            0,
            0,
            0,
            false,
            false
        )
        // Stored before events are observed so a later destroy can reach it even if the view is
        // never attached.
        this.vastAd = vastAd
        // Failed reports an error, Incomplete and Completed report the completion status, and
        // every other state is ignored.
        vastAd.events()
            .onEach { event ->
                when (event) {
                    is VastAdState.Failed -> {
                        onError(
                            NativeAdError.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR, 3
                        )
                    }
                    VastAdState.Incomplete -> {
                        onVastCompletionStatus(false)
                    }
                    VastAdState.Completed -> {
                        onVastCompletionStatus(true)
                    }
                    else -> {
                    }
                }
            }
            .launchIn(scope)
        // Playback begins here, before the view is returned to the caller.
        vastAd.start()

        // The same VastAd whose events are observed above is handed to the template as the video's
        // view model.
        return createView(context) {
            NativeMediumVideo(
                modifier = it,
                data = NativeMediumVideoAd(
                    video = NativeMediumVideoAd.VideoAsset(
                        vastAdViewModel = vastAd,
                        onVideoClick = vastAsset.guardedClickAction(onAssetClick)
                    ),
                    title = adTitle,
                    body = assets.secondaryTitleAsset(onAssetClick),
                    icon = adIcon,
                    subtitle = assets.subtitleAsset(onAssetClick),
                    cta = callToAction,
                    onPrivacyClick = privacyClickAction(showPrivacy, onPrivacyClick),
                    onClick = nullClickAction(onAssetClick)
                ),
                viewVisibilityTracker = viewVisibilityTracker
            )
        }
    }

    override fun destroy() {
        // The ad is destroyed before its scope is cancelled; nulling both makes a second destroy
        // call do nothing.
        vastAd?.destroy()
        vastAd = null

        scope?.cancel()
        scope = null
    }
}

/*
 * Shows native ads as a banner by wrapping a BannerAdRenderer and passing load, load state,
 * visibility and the show listener through to it. For each bid, the renderer calls a factory
 * lambda that builds an ad renderer from the bid's ad markup. That lambda also uses the view
 * provider from NativeAdParams and the visibility tracker and persistent request given to this
 * constructor. The wrapped renderer is added in init as a full-size child, and destroy releases it
 * and then detaches it. The ORTB requirements reported to callers are taken unchanged from
 * NativeAdParams.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.moloco.sdk.internal.publisher.BannerAdRenderer
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererBuilder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("ViewConstructor")
internal class NativeBannerAdView(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: UserEventBuilderService,
    adUnitId: String,
    isVideoEnabled: Boolean,
    nativeParams: NativeAdParams,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
) : NativeBanner(context) {

    private val adView = BannerAdRenderer(
        context,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        adUnitId,
        isVideoEnabled,
        externalLinkHandler,
        { context, customUsrEvtSrv, bid, externalHandler ->
            AdRendererBuilder.createAdRenderer(
                context,
                customUsrEvtSrv,
                bid.adMarkup(),
                nativeParams.viewProvider,
                viewVisibilityTracker,
                externalHandler,
                persistentHttpRequest,
            )
        },
        ::createNativeBannerAdShowListener
    )

    init {
        addView(adView, MATCH_PARENT, MATCH_PARENT)
    }

    /**
     * Delegating to the property reference makes each read and write go straight to adView's
     * listener, so no separate copy is kept here.
     */
    override var adShowListener: BannerAdShowListener? by adView::adShowListener

    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements = nativeParams.requirements

    /**
     * Destroys the wrapped renderer before removing it from the view hierarchy.
     */
    override fun destroy() {
        adView.destroy()
        removeView(adView)
    }

    override val isLoaded: Boolean by adView::isLoaded

    override val isViewShown: StateFlow<Boolean> by adView::isViewShown

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        adView.load(bidResponseJson, listener)
    }

    /**
     * Groups the view provider and request requirements so the caller supplies them together.
     */
    internal class NativeAdParams(
        val viewProvider: NativeAdViewProvider,
        private val externalLinkHandler: ExternalLinkHandler,
        val requirements: NativeAdOrtbRequestRequirements.Requirements,
    )
}

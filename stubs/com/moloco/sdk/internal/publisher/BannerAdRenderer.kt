// Stand-in for the Moloco SDK's banner renderer: it takes the ad markup of the bid response's first bid,
// has the renderer built from it make the ad view, and shows that view.
package com.moloco.sdk.internal.publisher

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class Bid(private val adm: String) {
    fun adMarkup() = adm
}

@SuppressLint("ViewConstructor")
class BannerAdRenderer(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    private val customUserEventBuilderService: UserEventBuilderService,
    adUnitId: String,
    isVideoEnabled: Boolean,
    private val externalLinkHandler: ExternalLinkHandler,
    private val createRenderer: (Context, UserEventBuilderService, Bid, ExternalLinkHandler) -> AdRenderer,
    private val createAdShowListener: (BannerAdShowListener?) -> BannerAdShowListener?,
) : FrameLayout(context) {
    private var renderer: AdRenderer? = null
    private val shown = MutableStateFlow(false)

    var adShowListener: BannerAdShowListener? = null
        set(value) {
            field = createAdShowListener(value)
        }

    var isLoaded = false
        private set

    val isViewShown: StateFlow<Boolean> = shown

    fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        val adm = runCatching {
            JSONObject(bidResponseJson).getJSONArray("seatbid").getJSONObject(0)
                .getJSONArray("bid").getJSONObject(0).getString("adm")
        }.getOrNull()
        val renderer = adm?.let { createRenderer(context, customUserEventBuilderService, Bid(it), externalLinkHandler) }
        val view = renderer?.createView()
        if (view == null) {
            listener?.onAdLoadFailed()
            return
        }
        destroy()
        this.renderer = renderer
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        isLoaded = true
        listener?.onAdLoadSuccess()
        shown.value = true
        adShowListener?.onAdShowSuccess()
    }

    fun destroy() {
        renderer?.destroy()
        renderer = null
        removeAllViews()
        isLoaded = false
        shown.value = false
    }
}

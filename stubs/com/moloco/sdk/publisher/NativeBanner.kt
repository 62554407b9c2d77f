// Stand-in for the Moloco SDK's publisher API: the native banner view a publisher loads and shows.
package com.moloco.sdk.publisher

import android.content.Context
import android.widget.FrameLayout
import kotlinx.coroutines.flow.StateFlow

abstract class NativeBanner(context: Context) : FrameLayout(context) {
    abstract var adShowListener: BannerAdShowListener?
    abstract val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
    abstract val isLoaded: Boolean
    abstract val isViewShown: StateFlow<Boolean>

    abstract fun load(bidResponseJson: String, listener: AdLoad.Listener?)

    abstract fun destroy()
}

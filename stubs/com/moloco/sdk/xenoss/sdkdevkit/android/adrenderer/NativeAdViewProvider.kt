// Stand-in for the ad SDK's renderer API: what builds a native ad's view from its assets.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.content.Context
import android.view.View
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService

interface NativeAdViewProvider {
    fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: UserEventBuilderService,
        assets: NativeAdContent,
        onAssetClick: (assetType: Int?) -> Unit,
        onVastCompletionStatus: (Boolean) -> Unit,
        showPrivacy: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (AdError, Int) -> Unit
    ): View?

    fun destroy()
}

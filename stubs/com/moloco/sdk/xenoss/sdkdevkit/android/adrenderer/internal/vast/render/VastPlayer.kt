// Stand-in for the ad SDK's VAST video player: no decoder here, it only goes through its states (idle, playing, stopped).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

enum class VastPlayerState { Idle, Playing, Stopped }

class VastPlayer {
    private val state = MutableStateFlow(VastPlayerState.Idle)
    val vastPrivacyIcon: StateFlow<VastPlayerState> = state

    fun startPlayback() {
        state.value = VastPlayerState.Playing
    }

    fun stopPlayer() {
        state.value = VastPlayerState.Stopped
    }

    fun destroy() {
        state.value = VastPlayerState.Stopped
    }
}

object VastPlayerFactory {
    fun create(
        videoUrl: String?,
        width: Int?,
        height: Int?,
        duration: Long?,
        scope: CoroutineScope,
        context: Context,
        customUserEventBuilderService: UserEventBuilderService,
        externalLinkHandler: ExternalLinkHandler,
        option1: Any?,
        option2: Any?,
    ) = VastPlayer()
}

// Stand-in for the ad SDK's companion controller: it holds the companion's state and resets it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.state.CompanionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CompanionController {
    private val state = MutableStateFlow<CompanionState>(CompanionState.Waiting)
    val goNextAction: StateFlow<CompanionState> = state

    fun reset() {
        state.value = CompanionState.Waiting
    }
}

object CompanionControllerFactory {
    fun create(companionType: Int, scope: CoroutineScope) = CompanionController()
}

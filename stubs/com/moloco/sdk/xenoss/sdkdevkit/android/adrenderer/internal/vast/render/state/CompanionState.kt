// Stand-in for the ad SDK's companion state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.state

sealed class CompanionState {
    data object Waiting : CompanionState()
}

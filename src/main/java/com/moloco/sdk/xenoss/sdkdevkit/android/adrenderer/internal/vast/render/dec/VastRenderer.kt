/*
 * Declares a renderer's outputs and inputs. What it reports comes out as flows: events as a plain
 * Flow of VastEvent, and goNextAction and vastPrivacyIcon as StateFlows that hold a current value.
 * Commands go in through the playback, display, stop, reset and destroy calls and the button,
 * click and completion calls.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastPlayerState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.state.CompanionState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Renders one VAST decision: its player, its companion and the tracking of what the user sees and taps.
 */
internal interface VastRenderer {
    val events: Flow<VastEvent>
    val skippable: Boolean
    /**
     * Each of these URLs is nullable, so callers must handle a decision that lacks one.
     */
    val impressionUrl: String?
    val clickThroughUrl: String?
    val privacyUrl: String?
    val goNextAction: StateFlow<CompanionState>
    val vastPrivacyIcon: StateFlow<VastPlayerState>

    fun startPlayback()
    fun startDisplay()
    fun stopPlayer()
    fun destroy()
    fun reset()
    fun onButtonType(buttonType: UserButton.UserButtonType)
    fun onButton(button: UserButton)
    fun onClick(position: UserPosition)
    fun onComplete()
}

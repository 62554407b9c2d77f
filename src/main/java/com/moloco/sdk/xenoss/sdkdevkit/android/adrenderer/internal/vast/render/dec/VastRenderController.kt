/*
 * Builds the playback side of a VAST decision: a player built from decisionData, a companion
 * controller, and an event tracker fed with the decision's URLs. It also exposes an events flow.
 * One Main-dispatcher scope is shared by the player, the companion controller and event emission,
 * and destroy cancels it for all of them. A click reports the tap position, opens the external
 * link and then emits ClickThrough.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastDecision
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastDecisionData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastPlayerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastPlayerState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionControllerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.state.CompanionState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class VastRenderController(
    private val dec: VastDecision,
    decisionData: VastDecisionData?,
    companionType: Int,
    context: Context,
    customUserEventBuilderService: UserEventBuilderService,
    private val externalLinkHandler: ExternalLinkHandler
) : VastRenderer {

    /**
     * After destroy cancels this scope, emitEvent's launches no longer run, so no events reach
     * collectors.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val companionController: CompanionController =
        CompanionControllerFactory.create(companionType, scope)

    /**
     * listOfNotNull turns each nullable URL into an empty or one-item list, so the tracker gets an
     * empty list, not null, when the decision lacks that URL.
     */
    private val eventTracker = VastEventTracker(
        customUserEventBuilderService,
        listOfNotNull(dec.getPositionUrl()),
        listOfNotNull(dec.getDisplayUrl()),
        listOfNotNull(dec.getCompleteUrl())
    )

    /**
     * With the default settings there is no replay and no buffer, so an event emitted while nobody
     * collects is dropped.
     */
    private val _events = MutableSharedFlow<VastEvent>()
    override val events: Flow<VastEvent> = _events

    /**
     * Skippable depends only on whether an external URL exists, which is the same URL onClick
     * opens.
     */
    override val skippable = dec.getExternalUrl() != null

    override val impressionUrl = dec.getImpressionUrl()

    override val clickThroughUrl = dec.getClickThroughUrl()

    override val privacyUrl = dec.getPrivacyUrl()

    /**
     * If decisionData is null, the player gets null for the video URL, width, height and duration.
     */
    private val player: VastPlayer = VastPlayerFactory.create(
        decisionData?.getVideoUrl(),
        decisionData?.getWidth(),
        decisionData?.getHeight(),
        decisionData?.getDuration(),
        scope,
        context,
        customUserEventBuilderService,
        externalLinkHandler,
        null,
        null
    )

    override val goNextAction: StateFlow<CompanionState>
        get() = companionController.goNextAction

    override val vastPrivacyIcon: StateFlow<VastPlayerState>
        get() = player.vastPrivacyIcon

    override fun startPlayback() = player.startPlayback()

    /**
     * The display URLs are sent only on the first call, but DisplayStarted is emitted on every
     * call.
     */
    override fun startDisplay() {
        eventTracker.trackDisplay()
        emitEvent(VastEvent.DisplayStarted)
    }

    override fun stopPlayer() = player.stopPlayer()

    override fun destroy() {
        // The scope is cancelled before the player is destroyed, which stops the companion
        // controller's and any pending emission coroutines first.
        scope.cancel()
        player.destroy()
    }

    override fun reset() = companionController.reset()

    override fun onButtonType(buttonType: UserButton.UserButtonType) =
        eventTracker.trackButtonType(buttonType)

    override fun onButton(button: UserButton) =
        eventTracker.trackButton(button)

    override fun onClick(position: UserPosition) {
        // Without an external URL the click is ignored entirely. With one, the position is tracked
        // only on the first click, while the link opens and ClickThrough is emitted on every
        // click.
        dec.getExternalUrl()?.let { url ->
            eventTracker.trackPosition(position)
            externalLinkHandler.open(url)
            emitEvent(VastEvent.ClickThrough)
        }
    }

    override fun onComplete() = eventTracker.trackComplete()

    /**
     * The emit runs inside a launch so that callers return without suspending.
     */
    private fun emitEvent(event: VastEvent): Job =
        scope.launch { _events.emit(event) }
}

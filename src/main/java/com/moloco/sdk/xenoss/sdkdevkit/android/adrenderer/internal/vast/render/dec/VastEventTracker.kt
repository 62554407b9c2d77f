/*
 * Sends the tracking calls for one VAST ad: the display, click-position and completion URL lists
 * go to vastTracker, and button events go to buttonTracker. The button events feed the click count
 * that trackPosition reads, so buttons recorded before the first click are included in the
 * position report. The three URL lists are the only mutable state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTrackerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTrackerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserPosition

// Each list of tracking URLs is sent at most once and then cleared.
internal class VastEventTracker(
    private val customUserEventBuilderService: UserEventBuilderService,
    private var positionUrls: List<String>?,
    private var displayUrls: List<String>?,
    private var completeUrls: List<String>?,
    private val buttonTracker: ButtonTracker = ButtonTrackerFactory.create(),
    private val vastTracker: VastTracker = VastTrackerFactory.create()
) {
    /**
     * When displayUrls is null, either from the start or after an earlier send, the elvis branch
     * returns Unit and nothing is tracked, so repeat calls do nothing.
     */
    fun trackDisplay() = displayUrls?.let {
        vastTracker.trackUrls(it)
        displayUrls = null
    } ?: Unit

    fun trackButtonType(buttonType: UserButton.UserButtonType) =
        buttonTracker.trackButtonType(buttonType)

    fun trackButton(button: UserButton) =
        buttonTracker.trackButton(button)

    /**
     * This passes the click count buttonTracker holds at this moment, together with the event
     * builder and the tapped position, so only the first call's position and count are ever
     * reported.
     */
    fun trackPosition(position: UserPosition) = positionUrls?.let {
        vastTracker.trackUrls(
            it,
            clickCount = buttonTracker.getClickCount(),
            userEventBuilder = customUserEventBuilderService,
            userPosition = position
        )
        positionUrls = null
    } ?: Unit

    /**
     * This follows the same one-shot rule as trackDisplay: the first call sends completeUrls and
     * later calls find null and return Unit.
     */
    fun trackComplete() = completeUrls?.let {
        vastTracker.trackUrls(it)
        completeUrls = null
    } ?: Unit
}

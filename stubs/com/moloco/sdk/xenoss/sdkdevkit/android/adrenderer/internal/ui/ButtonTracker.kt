// Stand-in for the ad SDK's button tracker: it records the buttons the user pressed and counts them as clicks.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserButton

class ButtonTracker {
    private val buttons = mutableListOf<UserButton>()

    fun trackButtonType(buttonType: UserButton.UserButtonType) {
    }

    fun trackButton(button: UserButton) {
        buttons += button
    }

    fun getClickCount(): Int = buttons.size
}

object ButtonTrackerFactory {
    fun create() = ButtonTracker()
}

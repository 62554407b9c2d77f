// Stand-in for the ad SDK's user-event builder service: the type passed around and its user button and position models.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface UserEventBuilderService {
    object Model {
        class UserButton {
            enum class UserButtonType
        }

        class UserPosition
    }
}

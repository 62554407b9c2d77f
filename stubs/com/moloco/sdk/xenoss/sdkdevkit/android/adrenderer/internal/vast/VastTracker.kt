// Stand-in for the ad SDK's VAST tracker: it sends a GET request to each tracking URL, in the background.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserPosition
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class VastTracker {
    fun trackUrls(
        urls: List<String>,
        clickCount: Int? = null,
        userEventBuilder: UserEventBuilderService? = null,
        userPosition: UserPosition? = null,
    ) = urls.forEach { url ->
        thread {
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.responseCode
                connection.disconnect()
            }
        }
    }
}

object VastTrackerFactory {
    fun create() = VastTracker()
}

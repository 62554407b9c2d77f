// Stand-in for the ad SDK's VAST ad: it reads the VAST document's MediaFile and Duration and "plays" for that long
// (no decoder): Playing, then Completed, or Incomplete if its player leaves the screen first; Failed without a media file.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.xml.sax.InputSource
import org.xml.sax.helpers.DefaultHandler

interface VastAdViewModel {
    fun onPlayerDisposed()
}

sealed class VastAdState {
    data object Loading : VastAdState()
    data object Playing : VastAdState()
    data object Completed : VastAdState()
    data object Incomplete : VastAdState()
    class Failed : VastAdState()
}

class VastAd(private val vastData: String) : VastAdViewModel {
    private val scope = MainScope()
    private val state = MutableStateFlow<VastAdState>(VastAdState.Loading)
    private var playback: Job? = null

    fun events(): Flow<VastAdState> = state

    fun start() {
        val seconds = runCatching {
            val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().apply { setErrorHandler(DefaultHandler()) }.parse(InputSource(StringReader(vastData)))
            require(doc.getElementsByTagName("MediaFile").item(0)?.textContent?.isNotBlank() == true) { "no MediaFile" }
            doc.getElementsByTagName("Duration").item(0).textContent.trim().split(":").fold(0.0) { s, part -> s * 60 + part.toDouble() }
        }.getOrElse {
            state.value = VastAdState.Failed()
            return
        }
        state.value = VastAdState.Playing
        playback = scope.launch {
            delay((seconds * 1000).toLong())
            state.value = VastAdState.Completed
        }
    }

    override fun onPlayerDisposed() {
        if (state.value == VastAdState.Playing) {
            playback?.cancel()
            state.value = VastAdState.Incomplete
        }
    }

    fun destroy() = scope.cancel()
}

fun create(
    vastData: String,
    externalLinkHandler: ExternalLinkHandler,
    context: Context,
    customUserEventBuilderService: UserEventBuilderService,
    option1: Boolean,
    option2: Boolean,
    option3: Int,
    option4: Int,
    option5: Int,
    option6: Boolean,
    option7: Boolean,
) = VastAd(vastData)

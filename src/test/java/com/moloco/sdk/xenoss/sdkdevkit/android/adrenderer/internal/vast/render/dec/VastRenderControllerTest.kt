/*
 * Runs VastRenderController against a local HTTP server that records each request path, so
 * tracking hits can be counted. One controller goes through two rounds of display, complete and
 * click. Each tracking URL must be hit only once, yet every click opens the external URL and emits
 * DisplayStarted then ClickThrough. A controller without an external URL tracks and opens nothing
 * on click.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import com.moloco.sdk.internal.publisher.nativead.idle
import com.moloco.sdk.internal.publisher.nativead.ues
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastDecision
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Model.UserPosition
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VastRenderControllerTest {
    @Test
    fun trackingUrlsAreSentOnceAndClicksGoThroughOnlyWithAnExternalUrl() {
        val hits = Collections.synchronizedList(mutableListOf<String>())
        // Port 0 lets the OS choose a free port, which is read back for the base URL; a 204 with
        // length -1 sends no body, so each request ends at once.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { hits += it.requestURI.path; it.sendResponseHeaders(204, -1); it.close() }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        val opened = mutableListOf<String>()
        fun controller(externalUrl: String?) = VastRenderController(
            VastDecision("$base/position", "$base/display", "$base/complete", externalUrl),
            null, 0, RuntimeEnvironment.getApplication(), ues, opened::add
        )
        val vast = controller("https://example.com/app")
        val events = mutableListOf<VastEvent>()
        // idle() lets this collector start on the main looper before the controller emits
        // anything.
        MainScope().launch { vast.events.toList(events) }
        idle()
        repeat(2) {
            vast.startDisplay()
            vast.onComplete()
            vast.onClick(UserPosition())
        }
        val noLink = controller(null)
        noLink.onClick(UserPosition()) // tracks nothing, opens nothing
        idle()
        // Tracking requests complete on other threads. The loop waits up to 5 s (50 × 100 ms) for
        // three hits, then 300 ms more, so that any duplicate request would also show up in the
        // exact list.
        for (i in 0 until 50) if (hits.size < 3) Thread.sleep(100)
        Thread.sleep(300)
        assertEquals(listOf("/complete", "/display", "/position"), hits.sorted())
        assertEquals(List(2) { "https://example.com/app" }, opened)
        assertEquals(List(2) { listOf(VastEvent.DisplayStarted, VastEvent.ClickThrough) }.flatten(), events)
        assertTrue(vast.skippable && !noLink.skippable)
        vast.destroy()
        server.stop(0)
    }
}

/*
 * Drives the medium video native view on a paused Robolectric main looper. Each show() builds a
 * view from sample content carrying a VAST document and attaches it. The completion callback's
 * Boolean and the error callback's error with asset id are both recorded. The test covers four
 * cases: a video played to its end, a player removed mid-video, a destroy called twice before
 * playback ends, and a document that is not VAST. Content built with sample(3), the VAST asset's
 * id, yields no view at all.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.os.Looper
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdError
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeMediumVideoAdViewProviderTest {
    @Test
    fun videoAdPlaysAndReportsCompletionAndFailure() {
        val activity = activity()
        val provider = NativeMediumVideoAdViewProvider {}
        val completed = mutableListOf<Boolean>()
        val errors = mutableListOf<Pair<AdError, Int>>()
        fun show(vast: String = VAST) = host(provider.createNativeAdView(activity, ues, sample(vast = vast), {}, { completed += it },
            false, ViewVisibilityTracker(), {}, { error, asset -> errors += error to asset })!!)
        // idleFor advances the looper's clock, so three seconds is enough for the sample video to
        // finish, as the next assertion shows.
        fun play(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

        val shown = shown(show())
        assertTrue(shown.toString(), shown.containsAll(listOf("Word Quest", "Install", "video")))
        play(3)
        assertEquals(listOf(true), completed)
        show()
        activity.setContentView(View(activity)) // the player leaves the screen before the video ends
        idle()
        // Leaving the screen reports completion as false rather than making no call.
        assertEquals(listOf(true, false), completed)
        show()
        provider.destroy()
        provider.destroy()
        // After destroy, time passing brings no completion, so the list keeps its two entries.
        play(3)
        assertEquals(listOf(true, false), completed)
        show("not a VAST document")
        // A document that cannot be parsed reports the VAST load error together with asset id 3.
        assertEquals(listOf<Pair<AdError, Int>>(NativeAdError.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR to 3), errors)
        assertNull(provider.createNativeAdView(activity, ues, sample(3), {}, {}, false, ViewVisibilityTracker(), {}, { _, _ -> }))
    }
}

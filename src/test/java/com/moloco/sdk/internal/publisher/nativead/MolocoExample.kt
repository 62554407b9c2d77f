/*
 * Renders the two native ad layouts with sample() content and prints the texts each one shows,
 * then taps Install on the small ad. Both providers get the shared UserEventBuilderService and a
 * fresh ViewVisibilityTracker. The callbacks print asset taps, video completion and errors.
 * Nothing is asserted, so the printed output is the result.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.os.Looper
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumVideoAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeSmallAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Example: renders the small and the medium-video native ad from the sample assets and prints what they show.
// Run: mvn -B -q test -Dtest=MolocoExample
@RunWith(RobolectricTestRunner::class)
class MolocoExample {
    @Test
    fun renderSmallAndMediumVideoAds() {
        val activity = activity()
        val small = NativeSmallAdViewProvider().createNativeAdView(activity, ues, sample(), { println("tapped asset $it") },
            {}, true, ViewVisibilityTracker(), {}, { _, _ -> })!!
        println("small ad shows: ${shown(host(small))}")
        tap(small, "Install")
        // This provider takes a callback that prints each URL it is asked to open.
        val provider = NativeMediumVideoAdViewProvider { println("open $it") }
        val medium = provider.createNativeAdView(activity, ues, sample(), { println("tapped asset $it") },
            { println("video completed: $it") }, true, ViewVisibilityTracker(), {}, { error, asset -> println("error $error on asset $asset") })!!
        println("medium video ad shows: ${shown(host(medium))}")
        // Advances the main looper clock three seconds, which covers the two-second duration in
        // the sample VAST.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Releases the provider's resources at the end of the run.
        provider.destroy()
    }
}

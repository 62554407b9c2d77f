/*
 * Builds the small native ad view from sample content. Leaving out asset 6, 0 or 8 yields no view.
 * The full view shows the expected labels and five rating stars. Tapping the call-to-action
 * reports asset id 8 to the click callback.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeSmallAdViewProviderTest {
    @Test
    fun smallAdShowsTitleIconCtaAndRatingAndReportsCtaTaps() {
        val activity = activity()
        val clicks = mutableListOf<Int?>()
        fun view(vararg without: Int) = NativeSmallAdViewProvider().createNativeAdView(
            activity, ues, sample(*without), { clicks += it }, {}, true, ViewVisibilityTracker(), {}, { _, _ -> })
        // Each of these ids is an asset the small layout cannot do without; the rating star count
        // of 5 is independent of the 4.6 rating.
        listOf(6, 0, 8).forEach { assertNull(view(it)) }
        val view = host(view()!!)
        val shown = shown(view)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sponsored", "privacy", "ad icon", "Word Quest", "Puzzle game", "Install")))
        assertEquals(5, shown.count { it == "rating star" })
        tap(view, "Install")
        assertEquals(listOf<Int?>(8), clicks)
    }
}

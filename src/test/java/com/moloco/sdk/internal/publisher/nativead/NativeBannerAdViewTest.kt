/*
 * Loads one bid into a NativeBannerAdView and follows it through rendering, a tap and destroy. The
 * adm is a native JSON string quoted into a seatbid response, holding a link URL plus title, icon
 * and call-to-action assets. Load must report "loaded" before "shown", and the small renderer must
 * show the title and Install. Tapping Install must open the link, and destroy must remove the
 * child and clear both state flags.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.view.ViewGroup
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeSmallAdViewProvider
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeBannerAdViewTest {
    @Test
    fun loadRendersTheBidThroughTheRendererAndDestroyDetachesIt() {
        val activity = activity()
        val opened = mutableListOf<String>()
        val events = mutableListOf<String>()
        // opened::add is passed twice, so URLs from either open callback land in one list. The
        // services are empty object implementations.
        val banner = NativeBannerAdView(activity, object : AppLifecycleTrackerService {}, ues, "unit", false,
            NativeBannerAdView.NativeAdParams(NativeSmallAdViewProvider(), opened::add, minimalRequirements),
            ViewVisibilityTracker(), opened::add, object : PersistentHttpRequest {})
        banner.adShowListener = object : BannerAdShowListener {
            override fun onAdShowSuccess() { events += "shown" }
        }
        val listener = object : AdLoad.Listener {
            override fun onAdLoadSuccess() { events += "loaded" }
            override fun onAdLoadFailed() { events += "failed" }
        }
        val adm = """{"native":{"link":{"url":"https://example.com/app"},"assets":[{"id":6,"title":{"text":"Word Quest"}},""" +
            """{"id":0,"img":{"url":"file:///icon.png"}},{"id":8,"data":{"value":"Install"}}]}}"""
        host(banner)
        // JSONObject.quote escapes adm so the native JSON nests as a string value inside the bid.
        banner.load("""{"seatbid":[{"bid":[{"adm":${JSONObject.quote(adm)}}]}]}""", listener)
        assertEquals(listOf("loaded", "shown"), events)
        assertTrue(banner.isLoaded && banner.isViewShown.value)
        assertSame(minimalRequirements, banner.nativeAdOrtbRequestRequirements)
        // Runs the posted UI work so the rendered ad exists before its semantics are read.
        idle()
        // The rendered ad is the first child of the banner's first child.
        val ad = (banner.getChildAt(0) as ViewGroup).getChildAt(0)
        assertTrue(shown(ad).containsAll(listOf("Word Quest", "Install")))
        tap(ad, "Install")
        // The tap on Install opens the link URL from the adm and nothing else.
        assertEquals(listOf("https://example.com/app"), opened)
        banner.destroy()
        // destroy removes every child view from the banner.
        assertEquals(0, banner.childCount)
        assertFalse(banner.isLoaded || banner.isViewShown.value)
    }
}

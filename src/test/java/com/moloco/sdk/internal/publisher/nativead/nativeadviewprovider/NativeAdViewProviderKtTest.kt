/*
 * Checks the asset mappers of the native ad view provider against sample content. Each mapper
 * turns one asset into template data. Only linked assets get an onClick. Clicking passes the
 * clicked asset's id to the callback. The test also covers a rating that cannot be parsed, a
 * missing asset and the privacy click helper.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.sample
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset.NativeAdLinkAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdContent
import org.junit.Assert.*
import org.junit.Test

class NativeAdViewProviderKtTest {
    @Test
    fun assetsMapToTemplateDataWithClicksOnlyWhereLinked() {
        val clicks = mutableListOf<Int?>()
        val ad = sample()
        val title = ad.titleAsset(clicks::add)!!
        val icon = ad.iconAsset(clicks::add)!!
        val cta = ad.callToActionAsset(clicks::add)!!
        assertEquals(listOf("Word Quest", "file:///icon.png", "Puzzle game", "Install"),
            listOf(title.text, icon.url, ad.secondaryTitleAsset(clicks::add)!!.text, cta.text))
        assertNull(icon.onClick)
        assertNull(ad.secondaryTitleAsset(clicks::add)!!.onClick)
        val rating = ad.subtitleAsset(clicks::add)!!
        assertEquals(4.6f to 5, rating.rating to rating.maxRating)
        // Content holding only a link asset with "n/a" as its text still yields a subtitle, with
        // rating 0 rather than null or an exception.
        assertEquals(0f, NativeAdContent(listOf(NativeAdLinkAsset(7, "https://r", "n/a"))).subtitleAsset(clicks::add)!!.rating)
        title.onClick!!()
        cta.onClick()
        nullClickAction(clicks::add)!!()
        // The title click passes asset id 6, the call-to-action passes 8, and nullClickAction
        // passes null, in call order.
        assertEquals(listOf(6, 8, null), clicks)
        assertNull(sample(6).titleAsset {})
        val privacy = {}
        assertSame(privacy, privacyClickAction(true, privacy))
        assertNull(privacyClickAction(false, privacy))
    }
}

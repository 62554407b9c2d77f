/*
 * Turns a NativeAdContent into the NativeAdData pieces that a template renders. Each extension
 * looks up one asset by a fixed key in the text, icon or link collection and casts it to the
 * expected asset type. When the asset is present, it wraps the asset's text, URL or value with a
 * click handler. A missing asset gives null, so callers decide what to show. Every click handler
 * reports through the one onAssetIdClick callback, so a single listener serves all elements.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdContent

fun NativeAdContent.titleAsset(onAssetIdClick: (Int?) -> Unit): NativeAdData.AdTitle? =
    (textAssets()[6] as NativeAdAsset.NativeAdTextAsset?)
        ?.let { titleAsset -> NativeAdData.AdTitle(titleAsset.text(), titleAsset.guardedClickAction(onAssetIdClick)) }

fun NativeAdContent.iconAsset(onAssetIdClick: (Int?) -> Unit): NativeAdData.AdIcon? =
    (iconAssets()[0] as NativeAdAsset.NativeAdIconAsset?)
        ?.let { iconAsset -> NativeAdData.AdIcon(iconAsset.url(), iconAsset.guardedClickAction(onAssetIdClick)) }

/**
 * The rating comes from parsing the link asset's value. For example, "4.5" gives 4.5f, while "abc"
 * or an empty value gives 0f, so a malformed value never fails the build.
 */
fun NativeAdContent.subtitleAsset(onAssetIdClick: (Int?) -> Unit): NativeAdData.AdSubtitle? =
    (linkAssets()[7] as NativeAdAsset.NativeAdLinkAsset?)
        ?.let { subtitleAsset ->
            NativeAdData.AdSubtitle(
                rating = subtitleAsset.value().toFloatOrNull() ?: 0f,
                5,
                subtitleAsset.guardedClickAction(onAssetIdClick)
            )
        }

fun NativeAdContent.secondaryTitleAsset(onAssetIdClick: (Int?) -> Unit): NativeAdData.AdTitle? =
    (linkAssets()[5] as NativeAdAsset.NativeAdLinkAsset?)
        ?.let { secondaryTitleAsset ->
            NativeAdData.AdTitle(
                secondaryTitleAsset.value(),
                secondaryTitleAsset.guardedClickAction(onAssetIdClick)
            )
        }

fun NativeAdContent.fallbackTitleAsset(onAssetIdClick: (Int?) -> Unit): NativeAdData.AdTitle? =
    (textAssets()[4] as NativeAdAsset.NativeAdTextAsset?)
        ?.let { titleAsset -> NativeAdData.AdTitle(titleAsset.text(), titleAsset.guardedClickAction(onAssetIdClick)) }

/**
 * Unlike the other assets, the call to action always gets a click handler, even when the asset has
 * no link. The handler reports the asset's id whenever it fires.
 */
fun NativeAdContent.callToActionAsset(onAssetIdClick: (Int?) -> Unit): NativeAdData.CallToAction? =
    (linkAssets()[8] as NativeAdAsset.NativeAdLinkAsset?)
        ?.let { callToActionAsset ->
            NativeAdData.CallToAction(
                text = callToActionAsset.value(),
                { onAssetIdClick(callToActionAsset.assetId()) }
            )
        }

/**
 * A null result tells the caller that the privacy element is not clickable. Passing false
 * therefore turns the click off without changing the handler.
 */
fun privacyClickAction(clickEnabled: Boolean, onPrivacyClick: () -> Unit): (() -> Unit)? =
    if (clickEnabled) onPrivacyClick else null

// Only assets that carry a link get a click action.
fun NativeAdAsset.guardedClickAction(onAssetIdClick: (Int?) -> Unit): (() -> Unit)? =
    if (link() != null) {
        { onAssetIdClick(assetId()) }
    } else {
        null
    }

/**
 * The declared type is nullable, but the returned lambda is never null. It calls the callback with
 * a null id instead of an asset id.
 */
fun nullClickAction(onAssetIdClick: (Int?) -> Unit): (() -> Unit)? =
    { onAssetIdClick(null) }

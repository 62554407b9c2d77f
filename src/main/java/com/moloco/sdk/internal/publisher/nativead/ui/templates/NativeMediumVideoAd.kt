/*
 * Carries the medium ad's title, body, icon, rating, CTA and click handlers through NativeAdData,
 * and adds a video asset for the player slot.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel

internal class NativeMediumVideoAd(
    val video: VideoAsset,
    title: AdTitle,
    body: AdTitle?,
    icon: AdIcon,
    subtitle: AdSubtitle?,
    cta: CallToAction,
    onClick: (() -> Unit)?,
    onPrivacyClick: (() -> Unit)?,
) : NativeAdData(
    title = title,
    body = body,
    icon = icon,
    subtitle = subtitle,
    cta = cta,
    onClick = onClick,
    onPrivacyClick = onPrivacyClick,
) {
    /**
     * Pairs the player's view model with the one callback used for taps and playback controls.
     */
    class VideoAsset(
        val vastAdViewModel: VastAdViewModel,
        val onVideoClick: (() -> Unit)?,
    )
}

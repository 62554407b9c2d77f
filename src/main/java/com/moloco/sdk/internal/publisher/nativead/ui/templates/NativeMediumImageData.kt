/*
 * Holds the data for the medium-image template. Every shared field goes straight to NativeAdData,
 * and the only extra is mainImage, an AdIcon whose url and onClick NativeMediumImage reads.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.AdIcon
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.AdSubtitle
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.AdTitle
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.CallToAction

internal class NativeMediumImageData(
    val mainImage: AdIcon,
    title: AdTitle,
    secondaryTitle: AdTitle?,
    icon: AdIcon,
    subtitle: AdSubtitle?,
    cta: CallToAction,
    onClick: (() -> Unit)?,
    onPrivacyClick: (() -> Unit)?
) : NativeAdData(title, secondaryTitle, icon, subtitle, cta, onClick, onPrivacyClick)

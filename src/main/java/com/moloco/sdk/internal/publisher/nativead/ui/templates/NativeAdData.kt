package com.moloco.sdk.internal.publisher.nativead.ui.templates

/**
 * What every native template shows: title, optional body, icon, optional rating, call to action,
 * and the ad's own click and privacy click actions.
 */
open class NativeAdData(
    val title: AdTitle,
    val body: AdTitle?,
    val icon: AdIcon,
    val subtitle: AdSubtitle?,
    val cta: CallToAction,
    val onClick: (() -> Unit)?,
    val onPrivacyClick: (() -> Unit)?,
) {
    class AdTitle(val text: String, val onClick: (() -> Unit)?)

    class AdIcon(val url: String, val onClick: (() -> Unit)?)

    /**
     * rating is a Float, but the small template truncates it with toInt, so 4.7 shows as 4.
     */
    class AdSubtitle(val rating: Float, val maxRating: Int, val onClick: (() -> Unit)?)

    /**
     * Unlike the other parts, the call to action always has a click action.
     */
    class CallToAction(val text: String, val onClick: () -> Unit)
}

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

/**
 * What a VastRenderer tells its collectors: the ad was displayed, or the user clicked through.
 */
internal sealed class VastEvent {
    /**
     * data object gives each event a single instance with equals and a readable toString.
     */
    data object DisplayStarted : VastEvent()
    data object ClickThrough : VastEvent()
}

// Stand-in for the ad SDK's link opener (browser or store): the type the templates hand links to.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

fun interface ExternalLinkHandler {
    fun open(url: String)
}

// Stand-in for the Moloco SDK's publisher API: the callback told that a banner ad is shown.
package com.moloco.sdk.publisher

interface BannerAdShowListener {
    fun onAdShowSuccess()
}

// Stand-in for the ad SDK's renderer errors: the error type and the native-ad error codes used here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

interface AdError

enum class NativeAdError : AdError {
    NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR
}

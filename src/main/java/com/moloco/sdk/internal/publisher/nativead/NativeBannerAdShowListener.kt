package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.BannerAdShowListener

/**
 * The native banner reports showing as a banner does, so the publisher's listener is used as it is.
 */
internal fun createNativeBannerAdShowListener(listener: BannerAdShowListener?): BannerAdShowListener? = listener

/*
 * Builds three lazily created native ad request presets (default, video and minimal), each made of
 * a map from asset id to asset spec plus one shared event tracker list. Private factory functions
 * each return one asset with a fixed id, type, length and default required flag. The presets
 * differ only in their media asset: the default preset has the main image, the video preset has
 * the video, and the minimal preset has neither. Each preset is built once on first access and
 * then reused.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

/**
 * Built once and handed to every preset through getDefaultEventTrackers, so all three presets
 * share the same list instance.
 */
private val eventTrackers by lazy {
    listOf(NativeAdOrtbRequestRequirements.Requirements.EventTracker(method = 1, events = listOf(1)))
}

private fun getDefaultEventTrackers() = eventTrackers

/**
 * NativeAdRequirements with DEFAULT set of assets.
 */
val defaultRequirements by lazy {
    val eventTrackers = getDefaultEventTrackers()
    val assets = listOf(
        createTitleAsset(),
        createSponsoredAsset(),
        createCallToActionAsset(),
        createLogoImageAsset(),
        createMainImageAsset(),
        createDescriptionAsset(),
        createRatingAsset(),
    )
    // associateBy keys each asset by its id and keeps the last asset when ids repeat. Here the
    // keys are 4, 5, 8, 0, 1, 6 and 7, so the map holds all seven assets.
    NativeAdOrtbRequestRequirements.Requirements(assets = assets.associateBy { asset -> asset.id }, eventTrackers = eventTrackers)
}

/**
 * NativeAdRequirements with VIDEO set of assets.
 */
val videoRequirements by lazy {
    val eventTrackers = getDefaultEventTrackers()
    val assets = listOf(
        createTitleAsset(),
        createSponsoredAsset(),
        createCallToActionAsset(),
        createLogoImageAsset(),
        createVideoAsset(),
        createDescriptionAsset(),
        createRatingAsset(),
    )
    // Identical to the default preset except that the video asset with id 3 takes the place of the
    // main image with id 1.
    NativeAdOrtbRequestRequirements.Requirements(assets = assets.associateBy { asset -> asset.id }, eventTrackers = eventTrackers)
}

/**
 * NativeAdRequirements with MINIMAL set of assets.
 */
val minimalRequirements by lazy {
    val eventTrackers = getDefaultEventTrackers()
    val assets = listOf(
        createTitleAsset(),
        createSponsoredAsset(),
        createCallToActionAsset(),
        createLogoImageAsset(),
        createDescriptionAsset(),
        createRatingAsset(),
    )
    // Omits both the main image and the video, leaving six assets with ids 4, 5, 8, 0, 6 and 7.
    NativeAdOrtbRequestRequirements.Requirements(assets = assets.associateBy { asset -> asset.id }, eventTrackers = eventTrackers)
}

/**
 * Optional by default, unlike the title, call to action and image assets, and capped at 25
 * characters.
 */
private fun createSponsoredAsset(isRequired: Boolean = false) = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
    id = 5,
    isRequired = isRequired,
    dataType = 1, // SPONSORED
    length = 25
)

private fun createIconImageAsset(isRequired: Boolean = true) = NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
    id = 2,
    isRequired = isRequired,
    imageType = 501
)

private fun createTitleAsset(isRequired: Boolean = true) = NativeAdOrtbRequestRequirements.Requirements.Asset.Title(
    id = 4,
    isRequired = isRequired,
    length = 70
)

/**
 * Unlike the text assets, the video asset sets no length.
 */
private fun createVideoAsset(isRequired: Boolean = true) = NativeAdOrtbRequestRequirements.Requirements.Asset.Video(
    id = 3,
    isRequired = isRequired,
)

private fun createCallToActionAsset(isRequired: Boolean = true) = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
    id = 8,
    isRequired = isRequired,
    dataType = 12, // CallToAction
    length = 100
)

/**
 * Optional by default, with the text capped at 150 characters.
 */
private fun createDescriptionAsset(isRequired: Boolean = false) = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
    id = 6,
    isRequired = isRequired,
    dataType = 2,
    length = 150
)

private fun createLogoImageAsset(isRequired: Boolean = true) = NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
    id = 0,
    isRequired = isRequired,
    imageType = 1
)

private fun createMainImageAsset(isRequired: Boolean = true) = NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
    id = 1,
    isRequired = isRequired,
    imageType = 3
)

/**
 * Rating text is limited to 5 characters and is optional by default.
 */
private fun createRatingAsset(isRequired: Boolean = false) = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
    id = 7,
    isRequired = isRequired,
    dataType = 3,
    length = 5
)

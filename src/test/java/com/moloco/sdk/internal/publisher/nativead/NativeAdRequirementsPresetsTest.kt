/*
 * Fixes the three native request presets: the asset ids each one asks for and in what order, which
 * assets are required, and the single event tracker they share. The video preset differs from the
 * default only by asking for id 3 as a video instead of id 1 as an image. The minimal preset
 * leaves out both.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset
import org.junit.Assert.*
import org.junit.Test

class NativeAdRequirementsPresetsTest {
    @Test
    fun presetsRequestTheirAssetSetsKeyedById() {
        assertEquals(listOf(4, 5, 8, 0, 1, 6, 7), defaultRequirements.assets.keys.toList())
        assertEquals(listOf(4, 5, 8, 0, 3, 6, 7), videoRequirements.assets.keys.toList())
        assertEquals(listOf(4, 5, 8, 0, 6, 7), minimalRequirements.assets.keys.toList())
        assertTrue(defaultRequirements.assets[1] is Asset.Image && videoRequirements.assets[3] is Asset.Video)
        // title, call to action, logo and main media are required; sponsored, rating and description are not
        assertEquals(listOf(4, 8, 0, 3), videoRequirements.assets.values.filter { it.isRequired }.map { it.id })
        // In the minimal preset, asset 8 is a data asset of type 12.
        assertEquals(12, (minimalRequirements.assets[8] as Asset.Data).dataType)
        val tracker = defaultRequirements.eventTrackers.single()
        assertEquals(1 to listOf(1), tracker.method to tracker.events)
        // assertSame means the minimal preset reuses the default's tracker list object, not an
        // equal copy.
        assertSame(defaultRequirements.eventTrackers, minimalRequirements.eventTrackers)
    }
}

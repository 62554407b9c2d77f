// Stand-in for the Moloco SDK's publisher API: the assets and event trackers a native ad request asks for (OpenRTB native).
package com.moloco.sdk.publisher

interface NativeAdOrtbRequestRequirements {
    class Requirements(val assets: Map<Int, Asset>, val eventTrackers: List<EventTracker>) {
        class EventTracker(val method: Int, val events: List<Int>)

        sealed class Asset(val id: Int, val isRequired: Boolean) {
            class Title(id: Int, isRequired: Boolean, val length: Int) : Asset(id, isRequired)
            class Image(id: Int, isRequired: Boolean, val imageType: Int) : Asset(id, isRequired)
            class Video(id: Int, isRequired: Boolean) : Asset(id, isRequired)
            class Data(id: Int, isRequired: Boolean, val dataType: Int, val length: Int) : Asset(id, isRequired)
        }
    }
}

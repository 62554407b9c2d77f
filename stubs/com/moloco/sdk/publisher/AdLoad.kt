// Stand-in for the Moloco SDK's publisher API: the callback told whether an ad loaded.
package com.moloco.sdk.publisher

interface AdLoad {
    interface Listener {
        fun onAdLoadSuccess()
        fun onAdLoadFailed()
    }
}

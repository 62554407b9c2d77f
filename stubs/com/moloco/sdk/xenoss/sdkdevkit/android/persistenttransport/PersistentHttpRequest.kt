// Stand-in for the ad SDK's persistent HTTP request queue (a type passed to the renderer builder only).
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

interface PersistentHttpRequest

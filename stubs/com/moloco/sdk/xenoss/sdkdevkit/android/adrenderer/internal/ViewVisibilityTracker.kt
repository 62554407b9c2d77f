// Stand-in for the ad SDK's view visibility tracker (a type handed on to the video player only).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class ViewVisibilityTracker

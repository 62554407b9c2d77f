// Stand-in for the ad SDK's Compose VAST player: a box in the background colour where the video would be;
// leaving the screen tells the ad its player is gone.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel

class VastPlayerState(
    val onPlay: (() -> Unit)? = null,
    val onPause: (() -> Unit)? = null,
    val onReplay: (() -> Unit)? = null,
)

@Composable
fun VastPlayer(
    modifier: Modifier,
    viewModel: VastAdViewModel,
    backgroundColor: Color,
    playerState: VastPlayerState,
    viewVisibilityTracker: ViewVisibilityTracker,
) {
    Box(modifier.background(backgroundColor).semantics { contentDescription = "video" })
    DisposableEffect(viewModel) {
        onDispose { viewModel.onPlayerDisposed() }
    }
}

/*
 * Builds the video variant of the medium native ad by giving NativeMedium a slot that holds a
 * VastPlayer. The player's view model and click callback come from data.video, and the visibility
 * tracker is passed straight to the player.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.clickModifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastPlayerState

@Composable
internal fun NativeMediumVideo(
    modifier: Modifier = Modifier,
    data: NativeMediumVideoAd,
    viewVisibilityTracker: ViewVisibilityTracker,
) {
    NativeMedium(
        modifier = modifier,
        data = data,
    ) {
        // Video
        val videoAsset = data.video
        // The slot runs in a ColumnScope, so weight(1f) lets the player take the height left after
        // the icon row and CTA. The same onVideoClick handles taps, play, pause and replay, so all
        // four report through one callback.
        VastPlayer(
            modifier = Modifier
                .padding(horizontal = getHorizontalPadding(), vertical = 6.dp)
                .weight(1f)
                .fillMaxWidth()
                .clickModifier(
                    onClick = videoAsset.onVideoClick,
                ),
            viewModel = videoAsset.vastAdViewModel,
            backgroundColor = Color.Black,
            playerState = VastPlayerState(
                onPlay = videoAsset.onVideoClick,
                onPause = videoAsset.onVideoClick,
                onReplay = videoAsset.onVideoClick,
            ),
            viewVisibilityTracker = viewVisibilityTracker,
        )
    }
}

@Composable
private fun NativeMediumVideoPreview() {
    MaterialTheme(content = PreviewThemeVideo.content())
}

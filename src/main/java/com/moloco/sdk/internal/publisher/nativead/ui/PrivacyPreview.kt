/*
 * Draws the privacy control over a white background with a click handler that does nothing, so the
 * control can be previewed without a real action.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The privacy button on a white box, for previews.
 */
internal object PrivacyPreview {
    val privacyOnWhite: @Composable () -> Unit = {
        Box(Modifier.background(Color.White)) {
            Privacy(onClick = {})
        }
    }
}

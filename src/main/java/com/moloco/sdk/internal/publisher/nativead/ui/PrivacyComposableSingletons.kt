package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Holds a single composable lambda instance, so callers reuse one object instead of allocating a
 * new lambda each composition.
 */
internal object PrivacyComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Box(Modifier.background(Color.White)) {
            Privacy(onClick = {})
        }
    }
}

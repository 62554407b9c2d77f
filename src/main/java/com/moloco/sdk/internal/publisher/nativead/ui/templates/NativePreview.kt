/*
 * Wraps preview content in a Box with a white background. PreviewTheme and PreviewThemeVideo each
 * return a composable lambda that draws an empty NativePreview, so either one gives only a blank
 * white box.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Previews only: the templates' private previews draw on white through these.
 */
@Composable
internal fun NativePreview(content: @Composable () -> Unit) = Box(Modifier.background(Color.White)) {
    content()
}

internal object PreviewTheme {
    fun content(): @Composable () -> Unit = { NativePreview {} }
}

internal object PreviewThemeVideo {
    fun content(): @Composable () -> Unit = { NativePreview {} }
}

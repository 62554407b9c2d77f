package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * Hosts a template in a ComposeView; the template gets the plain Modifier.
 */
internal fun createView(context: Context, content: @Composable (Modifier) -> Unit): View =
    ComposeView(context).apply {
        // ComposeView composes once it is attached to a window; until then the view is empty.
        setContent { content(Modifier) }
    }

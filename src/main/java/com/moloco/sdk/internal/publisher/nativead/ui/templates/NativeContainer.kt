/*
 * Draws a white column that can be clicked as a whole and is as wide as its widest child, with an
 * optional 20dp header row above the caller's content. The header holds a sponsor label at the
 * start and a privacy button pushed to the end. It appears when a sponsor label is requested or a
 * privacy callback is supplied. The content lambda runs after the header and receives the same
 * flag, so templates can lay out differently depending on whether the header took space.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.Privacy
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorLabel
import com.moloco.sdk.internal.publisher.nativead.ui.clickModifier

private val white = Color.White

@Suppress("ComplexCondition")
@Composable
internal fun NativeContainer(
    modifier: Modifier = Modifier,
    showSponsor: Boolean,
    onPrivacyClick: (() -> Unit)?,
    onClick: (() -> Unit)?,
    content: @Composable ColumnScope.(Boolean) -> Unit
) = Column(
    modifier = modifier
        .background(white)
        .clickModifier(onClick)
        .width(IntrinsicSize.Max),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
) {
    // With showSponsor false and onPrivacyClick null, no row is drawn and content gets false;
    // either condition alone brings the row back.
    val shouldShow = showSponsor || onPrivacyClick != null
    if (shouldShow) {
        Row(
            modifier = Modifier.height(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (showSponsor) {
                SponsorLabel(Modifier.padding(top = 1.dp, start = 1.dp))
            }
            if (onPrivacyClick != null) {
                // Pushes the privacy button to the end of the row
                Spacer(modifier = Modifier.weight(1f))
                Privacy(onClick = onPrivacyClick)
            }
        }
    }

    // The flag is passed on, so content knows whether the 20dp header is already above it.
    content(shouldShow)
}

/**
 * Wraps the preview in MaterialTheme so themed children have values to read.
 */
@Composable
internal fun NativeContainerPreview() = MaterialTheme {
    NativePreview {}
}

/*
 * Shows the privacy icon at a fixed 20dp and forwards taps to the caller's handler, with a preview
 * that renders it inside MaterialTheme.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
internal fun Privacy(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // requiredSize keeps the icon at 20dp whatever constraints the parent offers. The Unspecified
    // tint draws the drawable in its own colors, and the description is what screen readers
    // announce.
    Icon(
        modifier = modifier.requiredSize(20.dp).clickModifier(onClick = onClick),
        painter = painterResource(id = com.moloco.sdk.R.drawable.moloco_privacy),
        contentDescription = "privacy",
        tint = Color.Unspecified,
    )
}

@Preview(
    showBackground = true,
)
@Composable
private fun PrivacyPreview() {
    MaterialTheme {
        // Uses a no-op click, since the preview only shows the icon's look.
        Privacy(onClick = {})
    }
}

/*
 * Renders all native ad text through one Material Text call that uses the Inter font and zero
 * letter spacing. It shows a single line by default and cuts overflow with an ellipsis. Callers
 * choose the style, and the click is attached by passing onClick to clickModifier.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Holds only the regular Inter file, so bold weights that callers request are matched against this
 * one font.
 */
private val interFontFamily = FontFamily(
    Font(com.moloco.sdk.R.font.inter_regular)
)

@Composable
internal fun NativeAdText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = 1,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: (() -> Unit)?,
) {
    // With the default maxLines of 1, text longer than the space ends in an ellipsis instead of
    // wrapping.
    Text(
        text = text,
        modifier = modifier.clickModifier(onClick = onClick),
        fontSize = fontSize,
        fontWeight = fontWeight,
        color = color,
        fontFamily = interFontFamily,
        letterSpacing = 0.sp,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/*
 * Draws the call-to-action button of native ad templates in two sizes. Each public variant only
 * picks a modifier, a shape and a font size, then hands off to the private CTA. CTA draws a
 * Material Button with the SDK's CTA background colour, white content and one line of semibold
 * text. The shared padding, font sizes and shapes are kept as file-level values.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moloco.sdk.internal.CtaColors

@Composable
private fun CTA(
    modifier: Modifier = Modifier,
    shape: Shape,
    fontSize: TextUnit,
    text: String,
    onClick: () -> Unit,
) {
    // textButtonColors is used only to set the background and content colours. The horizontal
    // padding is kept small so short labels fit inside the fixed small width.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = CtaColors.backgroundColor(),
            contentColor = Color.White
        ),
        contentPadding = buttonPadding,
    ) {
        // The text gets no click handler of its own, so every tap is handled by the Button's
        // onClick.
        NativeAdText(text = text, maxLines = 1, fontWeight = FontWeight.W600, fontSize = fontSize, onClick = null)
    }
}

@Composable
fun CTASmall(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // A fixed 94 by 30 dp size is chained after the caller's modifier. The small button also uses
    // 3 dp rounded corners and 10 sp text.
    val smallCTAModifier = modifier.size(width = 94.dp, height = 30.dp)
    CTA(
        smallCTAModifier,
        cornerShape,
        smallFontSize,
        text,
        onClick,
    )
}

@Composable
fun CTAMedium(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The medium button fills the available width at 33 dp high. It has square corners and 12 sp
    // text.
    val mediumCTAModifier = modifier.fillMaxWidth().height(33.dp)
    CTA(
        mediumCTAModifier,
        buttonShape,
        mediumFontSize,
        text,
        onClick
    )
}

@Composable
private fun CTAPreview() {
    MaterialTheme {
        CTASmall(text = "Install", onClick = {})
    }
}

/**
 * These values are shared by both button variants.
 */
private val buttonPadding = PaddingValues(horizontal = 10.dp)
private val smallFontSize = 10.sp
private val mediumFontSize = 12.sp
private val cornerShape = RoundedCornerShape(3.dp)
private val buttonShape = RectangleShape

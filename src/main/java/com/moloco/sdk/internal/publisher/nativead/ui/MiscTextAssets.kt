/*
 * Defines the native ad's text styles as thin wrappers that each fix size, weight and color and
 * then hand everything to NativeAdText. SponsorLabel shows fixed text and passes no click handler.
 * The other four take their text and an optional click handler from the caller.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Shared dark grey used by every style here except SponsorLabel, which sets its own lighter grey.
 */
private val textColor = Color(0xFF505050)
/**
 * W700 and W400 are the bold and normal steps of the numeric font-weight scale.
 */
private val boldWeight = FontWeight.W700
private val regularWeight = FontWeight.W400

@Composable
internal fun SponsorLabel(
    modifier: Modifier = Modifier,
) {
    // The text comes from a string resource, so it follows the device locale, and onClick is
    // passed as null, unlike the sibling styles.
    NativeAdText(
        modifier = modifier,
        text = stringResource(id = com.moloco.sdk.R.string.moloco_sponsored),
        color = Color(0xFF969696),
        fontSize = 8.sp,
        fontWeight = regularWeight,
        onClick = null,
    )
}

@Composable
internal fun SponsorTextSmall(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?,
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        fontSize = 12.sp,
        fontWeight = regularWeight,
        color = textColor,
        onClick = onClick,
    )
}

@Composable
internal fun SponsorTextMedium(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?,
) {
    // Same grey and weight as SponsorTextSmall; only the size differs, 10sp here against 12sp
    // there.
    NativeAdText(
        modifier = modifier,
        text = text,
        fontSize = 10.sp,
        fontWeight = regularWeight,
        color = textColor,
        onClick = onClick,
    )
}

@Composable
internal fun TitleSmall(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?,
) {
    // The titles differ from the sponsor text only in bold weight and size, 15sp here and 12sp in
    // TitleMedium.
    NativeAdText(
        modifier = modifier,
        text = text,
        fontWeight = boldWeight,
        fontSize = 15.sp,
        color = textColor,
        onClick = onClick,
    )
}

@Composable
internal fun TitleMedium(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?,
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        fontWeight = boldWeight,
        fontSize = 12.sp,
        color = textColor,
        onClick = onClick,
    )
}

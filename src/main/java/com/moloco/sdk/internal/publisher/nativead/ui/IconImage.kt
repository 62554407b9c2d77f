/*
 * Renders an ad icon that Coil loads asynchronously from a URI, cropped to fill its box and
 * clipped to a rounded rectangle. Two sized variants fix the dimension and corner radius, then
 * delegate to one private composable that builds the modifier chain. The click handler is optional
 * and is attached through clickModifier.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

private val smallIconShape = RoundedCornerShape(7.dp)
private val mediumIconShape = RoundedCornerShape(5.dp)

/**
 * Renders a 42 dp square with 5 dp corners.
 */
@Composable
internal fun IconImageMedium(
    modifier: Modifier = Modifier,
    imageUri: String,
    onClick: (() -> Unit)? = null
) = IconImage(
    modifier = modifier.size(42.dp),
    imageUri = imageUri,
    shape = mediumIconShape,
    clickAction = onClick
)

/**
 * Renders a 64 dp square with 7 dp corners.
 */
@Composable
internal fun IconImageSmall(
    modifier: Modifier = Modifier,
    imageUri: String,
    onClick: (() -> Unit)? = null
) = IconImage(
    modifier = modifier.size(64.dp),
    imageUri = imageUri,
    shape = smallIconShape,
    clickAction = onClick
)

@Composable
private fun IconImage(
    modifier: Modifier = Modifier,
    imageUri: String,
    shape: RoundedCornerShape,
    clickAction: (() -> Unit)?
) {
    // Size comes from the caller before clip, so the rounded shape is cut from that fixed square,
    // and Crop trims any non-square image to fill it.
    AsyncImage(
        model = imageUri,
        contentDescription = "ad icon",
        modifier = modifier
            .clip(shape = shape)
            .clickModifier(clickAction),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun IconImagePreview() {
    MaterialTheme {
        IconImage(imageUri = "", shape = mediumIconShape, clickAction = null)
    }
}

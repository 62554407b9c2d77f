/*
 * Builds the medium native template with a main image as its body. NativeMedium supplies the
 * surrounding layout, and the trailing lambda adds an AsyncImage that loads mainImage.url, scales
 * it to fit and routes taps to mainImage.onClick.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.moloco.sdk.internal.publisher.nativead.ui.clickModifier

@Composable
internal fun NativeMediumImage(
    modifier: Modifier = Modifier,
    data: NativeMediumImageData
) = NativeMedium(
    modifier,
    data = data
) {
    // weight(1f) makes the image take the column's leftover height; the 11dp vertical padding
    // separates it from the neighbouring rows.
    data.mainImage.let { mainImage ->
        AsyncImage(
            model = mainImage.url,
            contentDescription = "main image",
            modifier = Modifier
                .padding(horizontal = getHorizontalPadding(), vertical = 11.dp)
                .weight(1f)
                .fillMaxWidth()
                .clickModifier(mainImage.onClick),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
internal fun NativeMediumImagePreview() = MaterialTheme {
    NativePreview { }
}

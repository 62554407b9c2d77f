/*
 * Lays out the medium native ad template inside NativeContainer: a top row with the icon beside a
 * text column, then a caller-supplied media slot, then the call-to-action. NativeMedium reads
 * every visible value and click handler from one NativeAdData. The video layout reuses it by
 * filling the slot. The shared horizontal padding is exposed through a getter so slot content can
 * line its edges up with the icon row.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.CTAMedium
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageMedium
import com.moloco.sdk.internal.publisher.nativead.ui.RatingMedium
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextMedium
import com.moloco.sdk.internal.publisher.nativead.ui.TitleMedium

/**
 * One 19dp inset is used for the start and end of the icon row, and slot content reads it through
 * getHorizontalPadding, so changing it moves the media edges and the icon row together.
 */
@Suppress("MagicNumber")
private val horizontalPadding = 19.dp
internal fun getHorizontalPadding() = horizontalPadding

/**
 * Each child gets its own click handler from data, while the whole-ad and privacy handlers go only
 * to the container.
 */
@Composable
internal fun NativeMedium(
    modifier: Modifier = Modifier,
    data: NativeAdData,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // Body presence is passed to NativeContainer, which decides isHeaderShown. When that
    // is true, the icon row gets no top padding. Otherwise it gets 16dp.
    NativeContainer(
        modifier = modifier,
        showSponsor = data.body != null,
        onClick = data.onClick,
        onPrivacyClick = data.onPrivacyClick,
    ) { isHeaderShown ->
        // Icon
        Row(
            modifier = Modifier
                .padding(
                    start = getHorizontalPadding(),
                    end = getHorizontalPadding(),
                    top = if (isHeaderShown) 0.dp else 16.dp,
                    bottom = 0.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val adIcon = data.icon
            // The icon is always drawn, unlike the body and rating, which depend on nullable data.
            IconImageMedium(
                imageUri = adIcon.url,
                onClick = adIcon.onClick,
            )

            // The 8dp start padding spaces the texts from the icon. The title always shows, while
            // the body and rating rows are left out when their values are null, so the column
            // shrinks without empty gaps.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Ad Title
                val dataTitle = data.title
                // The title's own onClick is used here, separate from the container's onClick
                // and onPrivacyClick.
                TitleMedium(
                    text = dataTitle.text,
                    onClick = dataTitle.onClick,
                )

                // Ad Body
                data.body?.let { body ->
                    SponsorTextMedium(
                        text = body.text,
                        onClick = body.onClick,
                    )
                }

                // Ad Rating
                data.subtitle?.let { dataRating ->
                    RatingMedium(
                        rating = dataRating.rating.toInt(),
                        count = dataRating.maxRating,
                        onClick = dataRating.onClick,
                    )
                }
            }
        }

        // Place for image, gif or video content
        content()

        // CTA
        CTAMedium(
            text = data.cta.text,
            onClick = data.cta.onClick,
        )
    }
}

@Composable
private fun NativeMediumPreview() {
    MaterialTheme(content = PreviewTheme.content())
}

/*
 * Draws a native ad in small form inside NativeContainer, which receives whether a body exists as
 * showSponsor, plus the privacy and whole-ad click actions. The content lambda gets isHeaderShown
 * and uses it only to drop the row's top padding from 8 dp to 0 dp. Each piece passes on its own
 * click action from NativeAdData.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.CTASmall
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageSmall
import com.moloco.sdk.internal.publisher.nativead.ui.RatingSmall
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextSmall
import com.moloco.sdk.internal.publisher.nativead.ui.TitleSmall

/**
 * One row: icon, then title, body and rating stacked, then the call to action; laid out like
 * NativeMedium with the small pieces.
 */
@Composable
internal fun NativeSmallTemplate(
    modifier: Modifier = Modifier,
    ad: NativeAdData,
) = NativeContainer(
    modifier = modifier,
    showSponsor = ad.body != null,
    onPrivacyClick = ad.onPrivacyClick,
    onClick = ad.onClick,
) { isHeaderShown ->
    Row(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = if (isHeaderShown) 0.dp else 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconImageSmall(imageUri = ad.icon.url, onClick = ad.icon.onClick)
        // weight(1f) gives the text column the width left over once the icon and the call to
        // action are measured.
        Column(modifier = Modifier.padding(horizontal = 8.dp).weight(1f)) {
            TitleSmall(text = ad.title.text, onClick = ad.title.onClick)
            ad.body?.let { body -> SponsorTextSmall(text = body.text, onClick = body.onClick) }
            // The rating is truncated, not rounded: 4.7 becomes 4, while maxRating goes in
            // unchanged as the count.
            ad.subtitle?.let { rating ->
                RatingSmall(rating = rating.rating.toInt(), count = rating.maxRating, onClick = rating.onClick)
            }
        }
        CTASmall(text = ad.cta.text, onClick = ad.cta.onClick)
    }
}

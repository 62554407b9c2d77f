package com.moloco.sdk.internal

import androidx.compose.ui.graphics.Color

/**
 * Background of the native templates' call-to-action buttons.
 */
internal object CtaColors {
    /**
     * Color takes ARGB here; the leading FF is full alpha.
     */
    private val background = Color(0xFF1E88E5)

    fun backgroundColor(): Color = background
}

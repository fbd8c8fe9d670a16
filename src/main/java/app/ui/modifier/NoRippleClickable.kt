package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A click with no ripple (no indication), as its name says; otherwise foundation's clickable(enabled, onClick). */
fun Modifier.noRippleClickable(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, enabled = enabled, onClick = onClick)

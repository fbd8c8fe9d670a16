package app.common

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a full-screen column clear of the status and navigation bars (the reel export screen). */
fun Modifier.applyInsets(): Modifier = systemBarsPadding()

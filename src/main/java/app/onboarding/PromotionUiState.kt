/*
 * Holds a promotion's optional video URI, styled title and two resource ids.
 */
package app.onboarding

import androidx.compose.ui.text.AnnotatedString

data class PromotionUiState(
    val videoUri: String?,
    val title: AnnotatedString,
    val descriptionRes: Int,
    val placeholderResource: Int,
)

package theme

import androidx.compose.ui.graphics.Color

/** The ripple of the questionnaire's pressed answers: the selected answer's border colour. */
val Color.Companion.rippleColor: Color get() = Color(0xFF38A58F)

/** The Unsplash tab's search header, under its light grey search text: dark grey. */
val HeaderBackground: Color = Color(0xFF2B2B2B)

package theme

import androidx.compose.ui.graphics.Color

/** The ripple of the questionnaire's pressed answers: the selected answer's border colour. */
val Color.Companion.rippleColor: Color get() = Color(0xFF38A58F)

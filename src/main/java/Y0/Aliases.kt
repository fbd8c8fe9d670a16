// Compose text styles under the short names that the compiled-form code gives them.
package Y0

import androidx.compose.ui.text.style.TextAlign

/** TextAlign by its value: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End (the order of TextAlign.values()). */
fun i_2(value: Int): TextAlign = TextAlign.values().getOrElse(value - 1) { TextAlign.Unspecified }

/** [i_2] as an object, for the compiled-form Java that passes the text's alignment to Text. */
fun textAlign(value: Int): TextAlign? = i_2(value)

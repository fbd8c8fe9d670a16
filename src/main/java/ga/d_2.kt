// The app's plain colour under the short name that the compiled-form code reads, packed as a
// Compose Color's value.
package ga

import androidx.compose.ui.graphics.Color

object d_2 {
    /** White: the preview's icon tint and a prompt's title colour (at half alpha). */
    @JvmField
    val a: Long = Color.White.value.toLong()
}

// Compose's FontWeight under the short names that the compiled-form code reads (their uses: body
// text L, headings O, "Popular" badges N).
package S0

import androidx.compose.ui.text.font.FontWeight

object l_2 {
    @JvmField val L: FontWeight = FontWeight.Normal
    @JvmField val N: FontWeight = FontWeight.SemiBold
    @JvmField val O: FontWeight = FontWeight.Bold
}

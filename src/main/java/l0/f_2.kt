// Compose's Size under the short name that the compiled-form code gives it: d and b read its width and height.
package l0

import androidx.compose.ui.geometry.Size

object f_2 {
    fun d(size: Size): Float = size.width

    fun b(size: Size): Float = size.height
}

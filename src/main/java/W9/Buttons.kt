// The app's main button under the short names the compiled-form and first-commit code give it:
// o1_2.a the button, m1_2 its shape's type, y0_2.a the shape it has unless one is given.
package W9

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

typealias m1_2 = Shape

object y0_2 {
    /** A pill. */
    val a: m1_2 = RoundedCornerShape(50)
}

object o1_2 {
    /** A button labelled [text] in [shape]. */
    @Composable
    fun a(text: String, modifier: Modifier = Modifier, shape: m1_2 = y0_2.a, onClick: () -> Unit) =
        Button(onClick = onClick, modifier = modifier, shape = shape) { Text(text) }
}

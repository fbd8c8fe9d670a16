// The app's main button under the short names the compiled-form code gives it:
// o1_2.a the button, m1_2 its colours' type (app.ui4.ColorPalette2, as the pop-up's compiled form,
// app/premium/ComposeInvoker, names it), y0_2.a the colours it has unless others are given.
package W9

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui4.ColorPalette2
import app.ui4.PrimaryShimmerColors

typealias m1_2 = ColorPalette2

object y0_2 {
    val a: m1_2 = PrimaryShimmerColors
}

object o1_2 {
    /** A button labelled [text] in the colours [shape]. */
    @Composable
    fun a(text: String, modifier: Modifier = Modifier, shape: m1_2 = y0_2.a, onClick: () -> Unit) =
        Button(
            onClick = onClick,
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(shape.contentColor().toULong()),
                contentColor = Color(shape.surfaceColor().toULong()),
                disabledContainerColor = Color(shape.enabledContentColor().toULong()),
                disabledContentColor = Color(shape.disabledAlphaColor().toULong()),
            ),
        ) { Text(text) }
}

package app.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A template's action button: its text, or a progress while the action runs (taps are then ignored). */
@Composable
fun TemplateButton(text: String, modifier: Modifier, isLoading: Boolean, textStyle: TextStyle, onClick: () -> Unit) {
    Button(onClick = { if (!isLoading) onClick() }, modifier = modifier) {
        if (isLoading) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        else Text(text, style = textStyle)
    }
}

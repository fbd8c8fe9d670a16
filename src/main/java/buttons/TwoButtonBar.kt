/*
 * Draws a full-width black bar with two equal-width buttons side by side: an outlined first button
 * that always takes clicks, and a filled accent-coloured second button that the caller can switch
 * off.
 */
package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.accent
import androidx.compose.ui.unit.dp

/** A questionnaire page's bottom bar: the first button (back) and the second (next), which may be off. */
@Composable
fun TwoButtonBar(
    modifier: Modifier,
    firstButtonLabel: String,
    secondButtonLabel: String,
    secondButtonEnabled: Boolean,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
) {
    // The background comes before the padding, so the 30dp padding is black as well. The caller's
    // modifier comes first in the chain.
    Row(modifier.fillMaxWidth().background(Color.Black).padding(30.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
        // Both buttons have weight 1f, so they share the width left after the padding and the 18dp
        // gap. For example, a 400dp bar gives 400 − 60 − 18 = 322dp, which is 161dp per button.
        OutlinedButton(onClick = onFirstButtonClick, modifier = Modifier.weight(1f), colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)) { Text(firstButtonLabel) }
        // When secondButtonEnabled is false, clicks are ignored and the button shows dark grey
        // with light grey text.
        Button(onClick = onSecondButtonClick, modifier = Modifier.weight(1f), enabled = secondButtonEnabled, colors = ButtonDefaults.buttonColors(containerColor = Color.accent, disabledContainerColor = Color.DarkGray, disabledContentColor = Color.LightGray)) { Text(secondButtonLabel) }
    }
}

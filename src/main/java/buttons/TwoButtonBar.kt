package buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
    Row(modifier.fillMaxWidth().padding(30.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
        OutlinedButton(onClick = onFirstButtonClick, modifier = Modifier.weight(1f)) { Text(firstButtonLabel) }
        Button(onClick = onSecondButtonClick, modifier = Modifier.weight(1f), enabled = secondButtonEnabled) { Text(secondButtonLabel) }
    }
}

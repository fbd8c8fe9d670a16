package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** ButtonKeys.primaryKey's body: the system UI's message, its text on a bar in its colour. */
val messageBar: @Composable (Any) -> Unit = { message -> MessageBar(message as TimedMessage) }

@Composable
private fun MessageBar(message: TimedMessage) = Text(
    message.message,
    Modifier.fillMaxWidth().background(Color(message.durationMillis.toULong())).padding(16.dp),
    color = Color.White,
)

/*
 * Shows a question's text at the top of a full-screen box, with an accent-coloured Next button
 * pinned to the bottom edge. Pressing the button calls onAnswered directly, so the caller alone
 * decides what answering this page means. The title and the button sit in one Box, so the title
 * keeps the top-start position the Box gives it by default.
 */
package app.listquestion

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.category.ListQuestion
import app.onboarding.QuestionTitle
import app.reel.sink.Sink
import app.theme.accent
import com.landetia.android.app.R

/** A page with no answers to choose (the questionnaire's invitation): its text and Next, which [onAnswered] takes. */
@Composable
fun QuestionNextButton(question: ListQuestion, sink: Sink, onAnswered: () -> Unit) {
    // The box fills the screen, so the button's BottomCenter alignment places it at the screen's
    // bottom edge, not just below the title.
    Box(Modifier.fillMaxSize()) {
        // The 30 dp side inset matches the button's, so the text and the button line up.
        QuestionTitle(question.text.asString(), Modifier.padding(horizontal = 30.dp))
        // Because padding comes after fillMaxWidth, the button is inset 30 dp from both sides and
        // from the bottom of the box.
        Button(onClick = onAnswered, modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(30.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.accent)) {
            // The label comes from the app's string resources, so it follows the device language.
            Text(stringResource(R.string.next))
        }
    }
}

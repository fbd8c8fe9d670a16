package app.emailcontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.email.OpenEmailClicked
import app.email.ResendCodeContent
import com.landetia.android.app.R
import app.email.State as CheckEmailState

/**
 * The check-e-mail screen over the step's state holder: the heading, the message, "open e-mail app" and
 * the resend link with its countdown (ResendCodeContent); the clicks go to the state's sink.
 */
@Composable
fun EmailCheckScreen(uiState: State<*>) {
    val state = uiState.value as CheckEmailState
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.sign_in_heading_check_email))
        Text(stringResource(R.string.sign_in_message_check_email))
        Button(onClick = { state.sink(OpenEmailClicked) }) { Text(stringResource(R.string.sign_in_button_open_email)) }
        // The resend link and countdown (its click asks for ResendCode while a resend is allowed).
        val countdownState = remember { mutableStateOf<Any?>(null) }
        ResendCodeContent(state, countdownState).invoke(currentComposer, 0)
    }
}

/*
 * Draws the e-mail step from the view model's current state. The typed text lives in saveable
 * local state, and each edit also goes to the view model as TextChanged. The state's emailHasText
 * and emailValid flags decide the error line and whether the button is enabled. A progress
 * indicator shows while the state is IsLoadingState, and the button is then disabled, since only a
 * TextInputState enables it.
 */
package app.emailloginui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.login.viewmodel.TermsKeys
import androidx.compose.ui.unit.dp
import app.login.viewmodel.EmailLoginViewModel
import app.login.viewmodel.IsLoadingState
import app.login.viewmodel.SignUp
import app.login.viewmodel.TextChanged
import app.login.viewmodel.TextInputState
import com.landetia.android.app.R

/**
 * The e-mail screen: the title, the address field (each change sent as TextChanged), the error while the
 * text is no address, and the button, enabled for a valid address, that sends SignUp; a progress while
 * the request runs.
 */
@Composable
fun EmailLoginScreen(viewModel: EmailLoginViewModel, uiState: State<*>) {
    val state = uiState.value
    // The text is held here rather than read from the state, so it is kept across recreation and
    // is what SignUp sends.
    var text by rememberSaveable { mutableStateOf("") }
    // An empty field is never flagged, because the error needs text that is not a valid address;
    // any state other than TextInputState also gives false.
    val invalid = state is TextInputState && state.emailHasText && !state.emailValid
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.sign_in_email_title))
        OutlinedTextField(
            value = text,
            onValueChange = { text = it; viewModel.sink(TextChanged(it)) },
            modifier = Modifier.fillMaxWidth(),
            // The field's hint: the e-mail hint in the sign-in style.
            label = { TermsKeys.termsKey.invoke(currentComposer, 0) },
            isError = invalid,
            singleLine = true,
        )
        if (invalid) Text(stringResource(R.string.sign_in_email_error))
        if (state is IsLoadingState) CircularProgressIndicator()
        // Sends the locally held text as it stands at the click, not a value taken from the state.
        Button(onClick = { viewModel.sink(SignUp(text)) }, enabled = state is TextInputState && state.emailValid) {
            Text(stringResource(R.string.sign_in_button_continue))
        }
    }
}

package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R

/**
 * The sign-in choice screen: a heading, a message (the route's messageSignIn, or the default one
 * for -1) and the Facebook, Google and e-mail buttons, which send their events to the state's sink.
 */
@Composable
fun ChooseAuthScreen(variant: Int, uiState: State<*>) {
    val sink = (uiState.value as LoginState).sink
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.sign_in_heading_sign_in))
        Text(stringResource(if (variant != -1) variant else R.string.sign_in_message_sign_in))
        Button(onClick = { sink(BackClicked) }) { Text(stringResource(R.string.sign_in_button_facebook)) }
        Button(onClick = { sink(CloseClicked) }) { Text(stringResource(R.string.sign_in_button_google)) }
        Button(onClick = { sink(NextClicked) }) { Text(stringResource(R.string.sign_in_button_email)) }
    }
}

package app.ui.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R

/**
 * The onboarding's first screen (app/navigation2/ContentComposable): the app's logo and the two
 * ways on, signing in ([onSignIn]) or starting the onboarding ([onStart]).
 */
@Composable
fun OnboardingScreen(onSignIn: () -> Unit, onStart: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Image(
            painter = painterResource(id = R.drawable.ic_app_logo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).size(240.dp),
        )
        OnboardingButtons(Modifier.align(Alignment.BottomCenter).padding(24.dp), onSignIn, onStart)
    }
}

/** The onboarding screen's buttons, in the order its callbacks come: sign in, then start. */
@Composable
fun OnboardingButtons(modifier: Modifier, onSignIn: () -> Unit, onStart: () -> Unit) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Button(onClick = onStart, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_button_start))
        }
        TextButton(onClick = onSignIn) {
            Text(stringResource(R.string.settings_button_sign_in))
        }
    }
}

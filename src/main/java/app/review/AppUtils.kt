package app.review

import androidx.compose.runtime.Composable
import buttons.ButtonHelpers
import com.landetia.android.app.R

/** The no-internet result of a sign-in (ComposableContent 2): "try again" hands back to the choice, the other goes on. */
@Composable
fun ActionButton(action: () -> Unit, tryAgain: () -> Unit) =
    ButtonHelpers.LoginResult(R.string.sign_in_heading_no_internet, R.string.sign_in_message_no_internet, action, tryAgain)

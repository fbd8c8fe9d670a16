package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landetia.android.app.R

object ButtonHelpers {
    /** The failed sign-in's result (ComposableContent 1): "try again" hands back to the choice, the other goes on. */
    @JvmStatic
    @Composable
    fun ActionButtons(action: () -> Unit, tryAgain: () -> Unit) =
        LoginResult(R.string.sign_in_heading_oops, R.string.sign_in_message_oops, action, tryAgain)

    /**
     * A sign-in result: its heading and message, "try again" where the result has one, and the
     * button that goes on (the congrats' "continue"; on a failure it leaves the sign-in).
     */
    @JvmStatic
    @Composable
    fun LoginResult(heading: Int, message: Int, action: () -> Unit, tryAgain: (() -> Unit)?) {
        Text(stringResource(heading))
        Text(stringResource(message))
        if (tryAgain != null) Button(onClick = tryAgain) { Text(stringResource(R.string.sign_in_button_try_again)) }
        OutlinedButton(onClick = action) { Text(stringResource(if (tryAgain == null) R.string.sign_in_button_congrats else R.string.cancel)) }
    }
}

// The app's text button under the short name that My subscriptions (SubscriptionScreens.kt) calls.
package android.support.v4.media.session

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.text.TextResource

/** A button labelled with [text]. */
@Composable
fun e(text: TextResource, enabled: Boolean, onClick: () -> Unit) =
    TextButton(onClick = onClick, enabled = enabled) { Text(stringResource(text.id)) }

package app.premiumui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.paywall.Active
import app.paywall.CloseClicked
import app.paywall.FlowSource
import app.paywall.StartFlow
import app.paywall.SubscriptionSelected
import com.landetia.android.app.R
import kotlinx.coroutines.flow.Flow

/**
 * The premium pop-up's body: a close button, then the store's offers (each picks itself) and the
 * button that buys the picked one; a progress while the offers load. Every tap goes to the state's sink.
 */
@Composable
fun PremiumPopUpContent(state: FlowSource, modifier: Modifier, @Suppress("UNUSED_PARAMETER") events: Flow<Any?>) {
    val sink = state.flow()
    Column(modifier) {
        TextButton(onClick = { sink.invoke(CloseClicked) }) { Text(stringResource(R.string.premium_popup_close)) }
        if (state is Active) {
            state.subscriptions.items.forEach { offer ->
                TextButton(onClick = { sink.invoke(SubscriptionSelected(offer)) }) {
                    Text(offer.phases.joinToString(" ") { it.formattedPrice })
                }
            }
            Button(onClick = { sink.invoke(StartFlow) }) { Text(stringResource(R.string.premium_popup_button)) }
        } else {
            CircularProgressIndicator()
        }
    }
}

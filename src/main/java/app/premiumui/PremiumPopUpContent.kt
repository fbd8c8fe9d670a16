package app.premiumui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.paywall.Active
import app.paywall.CloseClicked
import app.paywall.Dismiss
import app.paywall.FlowSource
import app.paywall.PurchaseClicked
import app.paywall.ReloadClicked
import app.paywall.RetryClicked
import app.paywall.StartFlow
import app.paywall.SubscriptionSelected
import app.premium.BottomContentStyle
import app.premium.runPremiumDelay
import app.premium.collectPremiumEvents
import app.ui4.LocalSystemUiProvider
import app.util4.AppUtils
import app.ui4.MessageNotifier
import app.ui4.rememberDialogController
import com.landetia.android.app.R
import kotlinx.coroutines.flow.Flow

/**
 * The premium pop-up's body: a close button (once the offers are in, after runPremiumDelay's wait), then the store's offers (each picks itself) and the
 * button that buys the picked one with the legal links under it (AppUtils.PremiumButton); a progress while the offers load. Every tap goes to the state's sink;
 * the view model's signals go to app.premium's collector.
 */
@Composable
fun PremiumPopUpContent(state: FlowSource, modifier: Modifier, events: Flow<Any?>) {
    val sink = state.flow()
    val closeShown = remember { mutableStateOf<Any?>(false) }
    if (state is Active) LaunchedEffect(Unit) { runPremiumDelay(state, closeShown) }
    // The view model's signals: the progress overlay while a purchase or restore completes, the messages
    // (on the system UI's notifier, which the app's content provides: LocalSystemUiProvider.ProvideSystemUi).
    val notifier = LocalSystemUiProvider.LocalSystemUi.current as MessageNotifier
    val dialogs = rememberDialogController()
    LaunchedEffect(events) { events.collectPremiumEvents(notifier, dialogs) }
    Column(modifier) {
        if (closeShown.value == true) TextButton(onClick = { sink.invoke(CloseClicked) }) { Text(stringResource(R.string.premium_popup_close)) }
        if (state is Active) {
            state.subscriptions.items.forEach { offer ->
                TextButton(onClick = { sink.invoke(SubscriptionSelected(offer)) }) {
                    Text(offer.phases.joinToString(" ") { it.formattedPrice })
                }
            }
            // The button that buys the picked offer (its trial text by the offer), with the legal links under it
            // as the reducer pairs them: privacy, terms, restore, the subscription page.
            AppUtils.PremiumButton(
                offer = state.subscriptions.selectedItem,
                modifier = Modifier,
                colors = BottomContentStyle(Color.Gray.value.toLong(), Color.Gray.value.toLong()),
                onClick = { sink.invoke(StartFlow) },
                onPrivacy = { sink.invoke(RetryClicked) },
                onTerms = { sink.invoke(Dismiss) },
                onRestore = { sink.invoke(PurchaseClicked) },
                onSubscription = { sink.invoke(ReloadClicked) },
            )
        } else {
            CircularProgressIndicator()
        }
    }
}

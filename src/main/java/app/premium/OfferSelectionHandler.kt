/*
 * Dispatches on mode: mode 0 clears the loading flag and passes the chosen SubscriptionOffer,
 * wrapped in SubscriptionSelected, to the Sink that offerState must hold; other modes expect a
 * Position.
 */
package app.premium

import androidx.compose.runtime.MutableState
import subscription.SubscriptionOffer
import androidx.compose.ui.geometry.Offset as Position
import app.paywall.SubscriptionSelected
import app.reel.sink.Sink

class OfferSelectionHandler(val loadingState: MutableState<Any?>, val offerState: MutableState<Any?>, val mode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> { val o0 = value as SubscriptionOffer; loadingState.value = false; val sk = offerState.value as Sink; sk.invoke(SubscriptionSelected(o0)); Unit }
        // Mode 1 stores the position in loadingState and clears offerState.
        1 -> { val position = value as Position; loadingState.value = position; offerState.value = null; Unit }
        else -> { val position = value as Position; loadingState.value = true; offerState.value = position; Unit }
    }
}

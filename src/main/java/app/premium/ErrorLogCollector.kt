package app.premium

import kotlinx.coroutines.flow.FlowCollector
import s2.K_2
import app.logging.Logger2

object ErrorLogCollector : FlowCollector<K_2> {
    override suspend fun emit(
        errorCode: K_2
    ) {
        // Every emitted value is logged as an error under the "PremiumPopUp#Video" tag.
        Logger2.logError(errorCode.a(), "PremiumPopUp#Video", errorCode)
    }
}

/*
 * Sends only in-app purchase events to Firebase Analytics as an "in_app_purchase_value" event,
 * carrying a scaled value and the currency code; all other events are ignored.
 */
package analytics

import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.InAppPurchase
import logging.Logger2
import app.debugdump.ReportBuilder
import app.support.lazyMessage
import androidx.core.os.bundleOf

class FirebaseAnalyticsEventHandler(
    val firebaseAnalytics: FirebaseAnalytics
) : Analytics {
    override fun track(event: AnalyticsEvent) {
        if (event is InAppPurchase) {
            // Reports 85% of the purchase price as the value
            val convertedValue = event.value.multiply(0.85.toBigDecimal())
            // The value is passed as a double, so BigDecimal precision is lost here; for example,
            // a value of 10.00 becomes 8.5.
            val bundle = bundleOf(
                FirebaseAnalytics.Param.VALUE to convertedValue.toDouble(),
                FirebaseAnalytics.Param.CURRENCY to event.currency.currencyCode
            )
            // The bundle report is built inside lazyMessage and logged before the event is sent to
            // Firebase.
            Logger2.log(Log.VERBOSE, lazyMessage { ReportBuilder().apply { addBundle(bundle) }.build() }, "FirebaseAnalyticsEventHandler")
            firebaseAnalytics.logEvent("in_app_purchase_value", bundle)
        }
    }
}

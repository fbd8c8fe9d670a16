/*
 * Handles a network response for a list of reports and deletes each report's file at its path only
 * when the JSON reply says success.
 */
package response.reports

import network.Response
import network.ResponseListener
import app.crash2.CrashReporter
import app.util4.AppUtils
import org.json.JSONException
import instrument.ValidReport

class ReportResponseHandler(
    val mode: Int,
    val reports: List<ValidReport>
) : ResponseListener {

    override fun invoke(
        response: Response
    ) {
        when (mode) {
            // mode 0 runs behind the crash shield
            0 -> {
                // Once CrashReporter tracks ReportLogger, the response is dropped; otherwise any
                // Throwable is reported instead of escaping.
                if (CrashReporter.isTracked(ReportLogger::class.java)) {
                    return
                }

                try {
                    handleResponse(response)
                } catch (e: Throwable) {
                    CrashReporter.report(ReportLogger::class.java, e)
                }
            }

            else -> handleResponse(response)
        }
    }

    private fun handleResponse(response: Response) {
        try {
            if (response.error != null) return
            val json = response.json ?: return
            // A missing or non-boolean success key throws JSONException, which is caught below, so
            // an error, absent JSON or bad JSON all leave the files in place.
            val success = json.getBoolean("success")

            if (success) {
                reports.forEach {
                    AppUtils.deleteInstrumentFile(it.path)
                }
            }
        } catch (_: JSONException) {
        }
    }
}

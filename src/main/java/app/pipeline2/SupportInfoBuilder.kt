/*
 * Builds a support email body from the support case number and the device id, adds each line only
 * when its value is non-null, and returns whatever the email sender returns.
 */
package app.pipeline2

import app.analytics2.AmplitudeTracker
import app.intent.SupportEmailSender
import email.EmailRequest
import appconfig.AppConfigRepository
import appconfig.AppConfigSource

class SupportInfoBuilder(
    private val emailManager: SupportEmailSender,
    private val amplitudeManager: AmplitudeTracker,
    private val appConfigRepository: AppConfigRepository
) {

    suspend fun buildSupportMessage(): Any? {
        val sb = StringBuilder()

        // The body always starts with a blank line, even when both values are null.
        sb.appendLine()

        val idfv = amplitudeManager.awaitDeviceId()
        // The cast throws ClassCastException when the repository is not an AppConfigSource.
        val supportCase = (appConfigRepository as AppConfigSource).getSupportCaseNumber()

        supportCase?.let {
            sb.appendLine("Support case number: ${it.value}")
        }

        idfv?.let {
            sb.appendLine("IDFV: $it")
        }

        val finalMessage = sb.toString()

        return emailManager.sendEmail(EmailRequest(text = finalMessage))
    }
}

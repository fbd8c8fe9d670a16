/*
 * Carries the recipient, subject, body, copy lists and attachments of one email; only text is
 * required.
 */
package email

data class EmailRequest(
    val recipient: String = "support@app.example",
    val subject: String = "Request: Sample Android",
    val text: String,
    val cc: List<String> = emptyList(),
    val bcc: List<String> = emptyList(),
    val attachments: List<EmailAttachment> = emptyList()
)

/*
 * Frame for links from the email-auth campaign; the token is required, the e-mail may be null.
 */
package app.auth

data class Email(
    override val email: String?,
    override val temporaryToken: String,
) : DecodedFrame

/*
 * Frame for links from the wp_in_app campaign, carrying a web payment's token.
 */
package app.auth

data class WebPaymentInApp(
    override val email: String?,
    override val temporaryToken: String,
) : DecodedFrame

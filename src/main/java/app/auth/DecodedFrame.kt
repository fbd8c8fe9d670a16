package app.auth

/**
 * A sign-in link as the app receives it: the e-mail it was sent to, if the link names one, and
 * the temporary token that signs the user in. Email, WebPaymentInApp and Unknown tell the links
 * apart by where they came from.
 */
sealed interface DecodedFrame {
    val email: String?
    val temporaryToken: String
}

/*
 * Frame for deep links whose campaign matches no known value.
 */
package app.auth

data class Unknown(
    override val email: String?,
    override val temporaryToken: String,
) : DecodedFrame

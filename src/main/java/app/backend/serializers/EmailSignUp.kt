/*
 * Holds a SignUp parent; its serializer maps it to path /email.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(EmailSignUpSerializer::class)
class EmailSignUp(
    val parent: SignUp = SignUp()
)

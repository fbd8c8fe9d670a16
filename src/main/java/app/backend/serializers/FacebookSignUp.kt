/*
 * Holds a SignUp parent; its serializer maps it to path /facebook.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(FacebookSignUpSerializer::class)
class FacebookSignUp(
    val parent: SignUp = SignUp()
)

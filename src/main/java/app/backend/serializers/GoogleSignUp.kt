/*
 * Holds a SignUp parent; its serializer maps it to path /google.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(GoogleSignUpSerializer::class)
class GoogleSignUp(
    val parent: SignUp = SignUp()
)

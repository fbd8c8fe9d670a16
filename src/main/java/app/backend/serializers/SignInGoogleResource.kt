/*
 * Route value whose parent is a SignIn, defaulting to a fresh SignIn().
 */
package app.backend.serializers

class SignInGoogleResource(
    val parent: SignIn = SignIn()
) {
    companion object
}

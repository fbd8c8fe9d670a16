/*
 * Returns its MusicAttachment argument unchanged, and IDENTITY is one shared instance of it.
 */
package app.datatypes

class IdentityFunction : (MusicAttachment) -> MusicAttachment {
    override fun invoke(input: MusicAttachment) = input

    companion object {
        val IDENTITY = IdentityFunction()
    }
}

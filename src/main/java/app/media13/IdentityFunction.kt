/*
 * Returns its TextMedia argument unchanged; IDENTITY is one shared instance.
 */
package app.media13

class IdentityFunction : (TextMedia) -> TextMedia {
    override operator fun invoke(t: TextMedia): TextMedia {
        return t
    }

    companion object {
        val IDENTITY = IdentityFunction()
    }
}

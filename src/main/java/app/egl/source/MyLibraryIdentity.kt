/*
 * A function object that returns each FromMyLibrary value unchanged.
 */
package app.egl.source

object MyLibraryIdentity : (FromMyLibrary) -> FromMyLibrary {
    override fun invoke(value: FromMyLibrary): FromMyLibrary {
        return value
    }
}

/*
 * Returns each Photo unchanged; IDENTITY holds one shared instance to reuse.
 */
package app.media3

class IdentityFunction : Function1<app.media13.Photo, app.media13.Photo>
{
    companion object
    {
        val IDENTITY = IdentityFunction()
    }

    override fun invoke(photo: app.media13.Photo) = photo
}

/*
 * Binds app.functional.identity as a function from TextMedia to TextMedia.
 */
package app.editor2

import app.functional.identity
import app.media13.TextMedia

val TextIdentityFunction: (TextMedia) -> TextMedia = ::identity

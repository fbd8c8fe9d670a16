/*
 * Binds app.functional.identity as a TextMedia-to-TextMedia function, the same binding as
 * TextIdentityFunction.
 */
package app.editor2

import app.functional.identity
import app.media13.TextMedia

val TextIdentityRef: (TextMedia) -> TextMedia = ::identity

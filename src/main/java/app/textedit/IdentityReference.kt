/*
 * Exposes app.functional identity as a shared function from TextMedia to TextMedia.
 */
package app.textedit

import app.functional.identity
import app.media13.TextMedia

class IdentityReference {
    companion object {
        val identityRef: (TextMedia) -> TextMedia = ::identity
    }
}

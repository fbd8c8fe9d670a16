/*
 * Exposes the identity function typed for TextMedia, returning its argument unchanged.
 */
package app.reel

import app.functional.identity
import app.media13.TextMedia

val IDENTITY: (TextMedia) -> TextMedia = ::identity

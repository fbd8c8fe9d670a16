package reels

import arrow.core.identity
import app.media13.TextMedia

/**
 * Reference to [identity] for text media.
 */
val identityRef: (TextMedia) -> TextMedia = ::identity

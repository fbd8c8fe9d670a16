package reels

import arrow.core.identity
import app.media13.TextMedia

/**
 * Second reference to [identity] for text media.
 */
val identityRefAlt: (TextMedia) -> TextMedia = ::identity

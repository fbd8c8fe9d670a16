package reels

import functional.identity
import app.media13.TextMedia

/**
 * Reference to [identity] for text media.
 */
val identityRef: (TextMedia) -> TextMedia = ::identity

package stickers2

import app.coroutine5.StickersError

/** The sticker categories could not be loaded for want of a network. */
data object MediaFailure : StickersError

package stickers2

import app.coroutine5.StickersError

/** The backend answered the sticker categories' request with an error. */
data object AssetList : StickersError

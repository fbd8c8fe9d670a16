package musiclibrary

import app.ui5.LibraryMusicState

/** The My Library tab once the read permission is held, while the device's tracks load. */
data object ClearValue : LibraryMusicState

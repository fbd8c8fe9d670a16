package cursor

import app.media8.MediaScanSession

/** A job run on a media scanner connection (MediaScanLauncher.withScanner), LibraryScanner.scanFolders' for one. */
typealias ScanLibraryCoroutine<T> = suspend (MediaScanSession) -> T

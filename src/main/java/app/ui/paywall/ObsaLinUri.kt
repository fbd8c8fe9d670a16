package app.ui.paywall

import app.datatypes.AssetPath

/** The content uri of a remote asset, the form ObsaLinCollector reads back into its path. */
fun toObsaLinUri(path: AssetPath): String = "content://com.landetia.android.app.provider/remote_assets/${path.value}"

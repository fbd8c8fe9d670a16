package app.asset3

/** A handle to a loaded asset: strong (it keeps the asset alive) or weak (its id alone). */
sealed interface AssetHandle

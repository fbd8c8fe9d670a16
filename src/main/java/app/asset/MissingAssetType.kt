package app.asset

/** Asked for a handle without saying its asset type (AssetManager2.loadAsset with a null type). */
data object MissingAssetType : SessionPayload

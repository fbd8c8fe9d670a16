package app.asset3

/** The id an asset is kept under in the asset stores (a UUID for a loaded asset: [UuidId]). */
interface AssetId

package assets

import app.asset3.AssetId
import app.asset3.AssetIndex

/** The store id of an asset kept under a pool index (support.toCharExactPlaceholder / fromStorageId); UuidId is the other kind. */
data class AssetIndexId(val value: AssetIndex) : AssetId

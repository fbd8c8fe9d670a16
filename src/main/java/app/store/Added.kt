/*
 * Change event recording that an asset id received a new asset.
 */
package app.store

import app.asset3.AssetId

data class Added(val id: AssetId)

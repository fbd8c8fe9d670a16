/*
 * Change event recording that an asset was taken out under an id.
 */
package app.store

import app.asset3.AssetId

data class Removed(val id: AssetId)

/*
 * Change event recording that an existing asset id got its asset replaced.
 */
package app.store

import app.asset3.AssetId

data class Modified(val id: AssetId)

/*
 * Queries files by their full path, matched as the store's exact key.
 */
package app.files

import app.datatypes.AssetPath

data class ByExactPath(val path: AssetPath) : Query

/*
 * Queries all files whose path string starts with the given path.
 */
package app.files

import app.datatypes.AssetPath

data class ByPath(val path: AssetPath) : Query

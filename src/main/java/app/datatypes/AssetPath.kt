package app.datatypes

import kotlin.text.y_2
import kotlinx.serialization.Serializable

@Serializable
public class AssetPath {
    public companion object {
        /**
         * Passes "/" as the second argument to y_2.N along with the path.
         */
        public fun normalizePath(path: String): String = y_2.N(path, "/")
    }
}

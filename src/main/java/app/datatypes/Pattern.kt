package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Decoding requires both id and path. path travels as a bare string.
 * Serializable; keys follow property names, so renames change the encoded form.
 */
@Serializable(with = PatternSerializer::class)
data class Pattern(
    val id: String,
    val path: AssetPath
) {
    companion object {
        /**
         * The pattern [id] at the asset [path], for the Java catalog (PatternCatalog): Java can't
         * call a constructor that takes a value class.
         */
        @JvmStatic
        fun create(id: String, path: String): Pattern = Pattern(id, AssetPath.of(path))
    }
}

@file:OptIn(ExperimentalStdlibApi::class)

package app.datatypes

import kotlinx.serialization.Serializable

@JvmInline
@Serializable(with = AssetPathSerializer::class)
value class AssetPath @JvmExposeBoxed constructor( // the template previews' and the asset sources' Java frames make one
    val value: String
) : Comparable<AssetPath> {

    /**
     * "a/b.tar.gz" gives stem "b", because everything after the first dot is dropped.
     */
    val stem: String
        get() = fileName.split(".").firstOrNull() ?: ""

    val fileName: String
        get() = value.split("/").last()

    /**
     * "a/b/c.png" gives "a/b". A path without a slash gives "".
     */
    val directory: String
        get() = value.split("/").dropLast(1).joinToString("/")

    /**
     * The path of [path] inside this one: "a/b" resolve "c.png" gives "a/b/c.png".
     */
    infix fun resolve(path: String): AssetPath = AssetPath("$value/$path")

    infix fun startsWith(string: String): Boolean = value.startsWith(string)

    override operator fun compareTo(other: AssetPath): Int = value.compareTo(other.value)

    override fun toString(): String = "AssetPath(value=$value)"

    public companion object {
        /**
         * Drops one leading "/" from the path.
         */
        public fun normalizePath(path: String): String = path.removePrefix("/")

        /** The asset path of [path], its leading "/" dropped. */
        public fun of(path: String): AssetPath = AssetPath(normalizePath(path))

        /** The path's text as [toString] gives it, for the compiled-form log messages that hold the raw string. */
        @JvmStatic
        public fun describe(path: String): String = AssetPath(path).toString()
    }
}

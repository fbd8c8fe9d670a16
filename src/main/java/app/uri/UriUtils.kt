package app.uri

import android.net.Uri
import app.datatypes.Uri2
import app.datatypes.VectorPath
import app.graphics.toPath
import com.landetia.android.app.R
import java.io.File

/**
 * Conversions between the app's string uris (Uri2, String) and android.net.Uri. Bundled assets
 * are addressed as file:///android_asset/PATH and resources as android.resource://PACKAGE/ID.
 */
object UriUtils {
    private const val ASSET_PREFIX = "file:///android_asset/"
    private val RESOURCE_PREFIX = "android.resource://" + R::class.java.`package`!!.name + "/"

    @JvmStatic
    fun parse(uri: String): Uri = Uri.parse(uri)

    @JvmStatic
    fun toUri(uri: String): Uri = Uri.parse(uri)

    @JvmStatic
    fun toUri(uri: Uri2): Uri = Uri.parse(uri.value)

    @JvmStatic
    fun toShareUri(uri: String): Uri = Uri.parse(uri)

    @JvmStatic
    fun toPublicUri(uri: Uri): String = uri.toString()

    @JvmStatic
    fun toPath(uri: Uri): String = uri.toString()

    @JvmStatic
    fun fromAndroidUri(uri: Uri): Uri2 = Uri2(uri.toString())

    @JvmStatic
    fun asString(uri: Uri2): String = uri.value

    /** The file a file: uri names. */
    @JvmStatic
    fun toFile(uri: Uri): File {
        require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        return File(requireNotNull(uri.path) { "Uri path is null: $uri" })
    }

    @JvmStatic
    fun withSuffix(uri: Uri2, suffix: String): Uri2 = Uri2(uri.value + suffix)

    @JvmStatic
    fun fromAssetPath(companion: Uri2.Companion, path: String): Uri2 = Uri2(ASSET_PREFIX + path.removePrefix("/"))

    @JvmStatic
    fun resolve(companion: Uri2.Companion, path: String): Uri2 = fromAssetPath(companion, path)

    @JvmStatic
    fun fromResourceId(companion: Uri2.Companion, resId: Int): Uri2 = Uri2(RESOURCE_PREFIX + resId)

    @JvmStatic
    fun resourceUri(companion: Uri2.Companion, resId: Int): Uri2 = fromResourceId(companion, resId)

    @JvmStatic
    fun isAssetUri(uri: Uri): Boolean = uri.toString().startsWith(ASSET_PREFIX)

    /** The path inside the assets of an asset uri, or null when the uri names no asset. */
    @JvmStatic
    fun assetPath(uri: Uri): String? = uri.toString().takeIf { it.startsWith(ASSET_PREFIX) }?.removePrefix(ASSET_PREFIX)?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun isNetworkUri(uri: String): Boolean = uri.startsWith("http://") || uri.startsWith("https://")

    /** A network uri with its scheme and host in lower case, as the loaders key their caches. */
    @JvmStatic
    fun normalizeUri(uri: String): String = Uri.parse(uri).normalizeScheme().let { u ->
        u.buildUpon().encodedAuthority(u.encodedAuthority?.lowercase()).build().toString()
    }

    /** A shape's outline at a size (app.graphics.toPath), under the name the sticker panel's shape calls. */
    @JvmStatic
    fun buildPath(shape: VectorPath, width: Float, height: Float, stroke: Float): android.graphics.Path =
        shape.toPath(width, height, stroke)
}

/**
 * [path]'s bundled-asset uri as a string, the form the shader and transition files keep and register
 * (`UriUtils.fromAssetPath`). Their compiled forms call it under several names (`resolve`,
 * `readAssetText`, `fromAsset`, `toAssetUri`, `assetPath`, `shader`, `wrapPathIntoTouchMonitor`,
 * `fromPath`); the sources call this one.
 */
fun Uri2.Companion.assetPath(path: String): String = UriUtils.fromAssetPath(this, path).value

package app.testing

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.asset.DropStrategy
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.functional.Raised
import arrow.core.Either
import app.datatypes.Uri2
import assets.Image
import java.io.File
import kotlin.reflect.typeOf

/** A loader of images of the test's own (the worlds' GL image loaders are still out): [image] for each load [takes] takes. */
fun imagesFrom(takes: (AssetConfig?) -> Boolean, image: Image) = object : SessionStore {
    override fun isConnected() = false
    override fun getLocalAddress() = typeOf<String>()
    override fun getRemoteAddress() = typeOf<Image>()
    override fun hasEntry(path: String, options: AssetConfig?) = takes(options)
    override suspend fun fetchData(path: String, options: AssetConfig?, dispatcher: ResultDispatcher?): Raised<Any> = Either.Right(image)
    override suspend fun sendMessage(data: AssetConfig?, value: Any?) {}
    override fun updateEntry(path: String, options: AssetConfig, decision: DropStrategy) = decision
    override fun release() {}
}

/** A photo of [width] by [height] written to the app's cache as a JPEG, by its file uri (as a picked photo is handed on). */
fun aPhotoFile(context: Context, width: Int, height: Int): Uri2 {
    val file = File(context.cacheDir, "photo-${width}x$height.jpg")
    file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return Uri2(Uri.fromFile(file).toString())
}

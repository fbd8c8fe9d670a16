/*
 * Loads a video as an Image in two phases. First, a MediaMetadataRetriever reads resolution,
 * rotation and duration, and the resulting Image is dispatched as a non-final result. A preview
 * frame is then extracted on the read dispatcher. Second, that frame goes to a texture on the
 * render dispatcher. The phases share state through extentRef, info and bitmapRef.
 */
package app.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.asset.ResultDispatcher
import app.asset3.AssetConfig
import assets.Extent
import assets.Image
import effect2.Releasable
import errors.ErrorReporter
import images.imageOf
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import logging.AppLog
import resolutions.fromDimensions
import streams.AssetSource
import uris.parseUri

internal suspend fun AssetSource.loadMetadataBlock(
    imageConfig: AssetConfig?,
    loaderState: Releasable,
    loaderState2: LocalUriFetcher,
    path: String,
    collector: ResultDispatcher,
): Image {
// A null config, or any type other than VideoImageAssetConfig, is passed to raise as
// TextAlignCenter and then ends in a throw.
if (imageConfig !is VideoImageAssetConfig) {
loaderState.raise(TextAlignCenter)
throw NullPointerException()
}
val extentRef = Ref.ObjectRef<Extent>()
val info = Ref.ObjectRef<Image>()
val bitmapRef = Ref.ObjectRef<Bitmap?>()

// === Phase 1: Create MediaMetadataRetriever, read metadata, extract + dispatch preview frame ===
val retriever = MediaMetadataRetriever()
try {
val uri = parseUri(path)
retriever.setDataSource(loaderState2.context, uri)
val metadata = try {
loaderState2.readVideoMetadata(retriever)
} catch (t: Throwable) {
ErrorReporter.report(t)
// The failure is reported and raised before the throw, and the finally block still releases the
// retriever.
loaderState.raise(MetadataFailure(t))
throw NullPointerException()
}
extentRef.element = metadata.extent
info.element = imageOf(VideoImageMetadata(
resolution = fromDimensions(metadata.extent),
rotation = metadata.rotation,
duration = metadata.duration,
))
collector.dispatch(value = info.element, isFinal = false)
withContext(loaderState2.readDispatcher) {
// Runs inside the try, so the retriever is released only after extraction finishes.
loaderState.frameExtractionBlock(loaderState2, retriever, imageConfig, bitmapRef, this@loadMetadataBlock)
}
} finally {
// Release failures are logged, never thrown
try {
retriever.release()
} catch (e: Exception) {
AppLog.error("MediaMetadataRetriever.useSafe", e)
}
}

// === Phase 2: Upload bitmap to texture on the render dispatcher ===
val textureInfo = withContext(loaderState2.renderDispatcher) {
textureUploadBlock(bitmapRef, loaderState2, extentRef, loaderState, this@loadMetadataBlock, path, imageConfig)
}
// Returns the Image already dispatched, with texture info added.
return info.element.withTextureInfo(textureInfo)
}

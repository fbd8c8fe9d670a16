/*
 * Reads the frame at previewTimestamp from an already opened retriever, stores it in bitmapRef and
 * emits it once; a null frame emits nothing and leaves bitmapRef unchanged.
 */
package app.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.asset3.AssetConfig
import effect2.Releasable
import kotlin.jvm.internal.Ref
import results.unwrapResult
import streams.AssetSource

internal suspend fun Releasable.frameExtractionBlock(
    loaderState: LocalUriFetcher,
    retriever: MediaMetadataRetriever,
    imageConfig: AssetConfig,
    bitmapRef: Ref.ObjectRef<Bitmap?>,
    collector: AssetSource,
) {
// Any other config type fails this cast.
val cfg = imageConfig as VideoImageAssetConfig
val bitmap = unwrapResult(loaderState.loadVideoFrame(retriever, cfg.previewTimestamp))
if (bitmap != null) {
bitmapRef.element = bitmap
collector.emit(ProductQuery(bitmap, null))
}
}

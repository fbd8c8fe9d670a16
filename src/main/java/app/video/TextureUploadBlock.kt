/*
 * Turns the preview frame into TextureInfo, and loadMetadataBlock calls it on the render
 * dispatcher. When bitmapRef holds a bitmap, the work goes to loadFrame and the result passes
 * through source.accept. Otherwise an empty RGBA 2D texture sized to extentRef is built. Both
 * paths wait on an EGL fence before returning.
 */
package app.video

import android.graphics.Bitmap
import android.opengl.GLES20.glGenTextures
import app.asset3.AssetConfig
import assets.Extent
import assets.PixelFormat
import assets.SamplerType
import assets.TextureInfo
import effect2.Releasable
import app.egl.fence.EglFences
import app.gl.GlFormats
import app.gl.Texture
import app.exitdialog.mapModeToIndex
import kotlin.jvm.internal.Ref
import streams.AssetSource

internal suspend fun textureUploadBlock(
    bitmapRef: Ref.ObjectRef<Bitmap?>,
    loaderState: LocalUriFetcher,
    extentRef: Ref.ObjectRef<Extent>,
    source: Releasable,
    collector: AssetSource,
    path: String,
    imageConfig: AssetConfig,
): TextureInfo {
val bitmap = bitmapRef.element
val textureInfo = if (bitmap == null) {
// No bitmap available — create a placeholder texture
val extent = extentRef.element
val samplerType = SamplerType.Sampler2D
val pixelFormat = PixelFormat.RGBA
val glTarget = mapModeToIndex(samplerType)
val texHandles = IntArray(1)
glGenTextures(1, texHandles, 0)
val texture = Texture(texHandles.first(), glTarget)
texture.bind(-1)
texture.setParameters(GlFormats.DEFAULT_PIXEL_STORE)
// This path sets parameters but uploads no pixels, and its TextureInfo has a null loader.
texture.unbind()
TextureInfo(
texture = texture,
extent = extent,
samplerType = samplerType,
format = pixelFormat,
loader = null,
)
} else {
source.accept(loaderState.loadFrame(collector, path, imageConfig as VideoImageAssetConfig, bitmap))
}
EglFences.awaitFence()
return textureInfo
}

/*
 * Builds one GIF atlas texture and fills it frame by frame. It first allocates storage sized to
 * the layout with no pixel data, then clears it to transparent through a temporary framebuffer.
 * Afterwards it takes (frame number, buffer) pairs from frameChannel and copies each into its
 * cell. Each buffer is sent on to bufferChannel once copied. After the first copied frame, it
 * launches a one-time publish of an image built from the texture. The shared launchedFlag guards
 * that publish.
 */
package app.video

import android.opengl.GLES20
import app.asset.ResultDispatcher
import app.barcode.BarcodeWriterBase
import app.coroutine.ValueHolder
import app.egl.fence.EglFences
import app.exitdialog.mapModeToIndex
import app.exitdialog.mapStateToIndex
import app.flow11.attachTextureToFramebuffer
import app.flow11.bindFramebuffer
import app.flow11.clearColorBuffer
import app.flow11.setClearColor
import app.flow11.unbindFramebuffer
import app.gl.GlFormats
import app.gl.Texture
import app.render2.RenderTargets
import app.texture.GifMetadata
import app.ui.common.AppUtilsKt
import assets.Extent
import assets.PixelFormat
import assets.SamplerType
import assets.TextureInfo
import app.datatypes.Color2
import atlas.StructuredAtlasLayout
import gl.GlConstants
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GifFrameUploader(
    private val settings: SamplerType,
    private val atlasLayout: StructuredAtlasLayout,
    private val pixelFormat: PixelFormat,
    private val frameChannel: Channel<Pair<Int, ByteBuffer>>,
    private val frameOffset: Int,
    private val bufferChannel: Channel<ByteBuffer>,
    private val launchedFlag: ValueHolder<Boolean>,
    private val loader: GifAssetLoader,
    private val scope: CoroutineScope,
    private val requestSource: ResultDispatcher,
    private val frameDecoder: GifMetadata,
) {
    suspend fun upload(): Texture {
        val target = mapModeToIndex(settings)
        val textureId = IntArray(1).apply { GLES20.glGenTextures(1, this, 0) }[0]
        val texture = Texture(textureId, target)
        texture.bind(-1)
        texture.setParameters(GlFormats.DEFAULT_PIXEL_STORE)
        GlConstants.uploadTexture(
            texture, atlasLayout.atlasWidth, atlasLayout.atlasHeight,
            mapStateToIndex(pixelFormat), 0, null,
        )
        val clearColor = Color2.TRANSPARENT
        // The framebuffer exists only for this clear. Without the clear, cells not yet written
        // would hold undefined texel data.
        IntArray(1).also { fbos ->
            GLES20.glGenFramebuffers(1, fbos, 0)
            val fb = fbos.first()
            bindFramebuffer(fb)
            attachTextureToFramebuffer(fb, texture)
            setClearColor(clearColor)
            clearColorBuffer()
            // Detaches the texture from the framebuffer by attaching texture 0 before the
            // framebuffer is deleted.
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, BarcodeWriterBase.toFramebufferAttachment(0), GLES20.GL_TEXTURE_2D, 0, 0)
            GlConstants.framebufferIdString(fb)
            unbindFramebuffer()
            GLES20.glDeleteFramebuffers(1, fbos, 0)
        }
        // If the coroutine was already cancelled, no frame is received. The fence wait still runs
        // and the cleared texture is returned.
        if (currentCoroutineContext().isActive) {
            var frameIdx: Int
            var fresh = frameChannel.receive()
            while (true) {
                // A frame number of -1 acts as an end marker and ends the loop without uploading
                // anything.
                if (fresh.first == -1) break
                frameIdx = uploadFrame(texture, fresh)
                // launchedFlag is passed in, so every uploader that shares it publishes only once
                // between them, right after its first frame lands.
                if (!launchedFlag.value) {
                    val loaderScope = loader.decodeDispatcher
                    val result = TextureInfo(
                        texture,
                        Extent(atlasLayout.atlasWidth, atlasLayout.atlasHeight),
                        settings, pixelFormat, null,
                    )
                    val image = AppUtilsKt.createMetadataHolderDefault(frameDecoder, result, 4)
                    scope.launch(
                        loaderScope,
                        block = UploadFrameAction(requestSource, image),
                    )
                    launchedFlag.value = true
                }
                // frameIdx is the atlas-local cell index. With 20 items, the loop stops after cell
                // 19 is uploaded.
                if (frameIdx == atlasLayout.items - 1) break
                if (!currentCoroutineContext().isActive) break
                fresh = frameChannel.receive()
            }
        }
        EglFences.awaitFence()
        return texture
    }

    /**
     * Returns the atlas-local index, which upload() compares against the last cell.
     */
    private suspend fun uploadFrame(texture: Texture, pair: Pair<Int, ByteBuffer>): Int {
        val (decoded, buffer) = pair
        val index = decoded - frameOffset
        texture.bind(-1)
        // Each atlas cell is padded by 2 pixels on every side.
        val x = (index % atlasLayout.columns) * (atlasLayout.itemWidth + 4) + 2
        val y = (index / atlasLayout.columns) * (atlasLayout.itemHeight + 4) + 2
        GLES20.glTexSubImage2D(
            RenderTargets.glTarget(texture.target), 0,
            x, y, atlasLayout.itemWidth, atlasLayout.itemHeight,
            GlFormats.toGlFormat(mapStateToIndex(pixelFormat)),
            GlFormats.toGlType(0), buffer,
        )
        texture.unbind()
        // The buffer is not touched after this send, because whoever receives it may overwrite its
        // contents.
        bufferChannel.send(buffer)
        return index
    }
}

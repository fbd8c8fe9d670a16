/*
 * Renders an animation in an offscreen EGL context and encodes the sampled frames into a GIF file.
 * run picks the target file and registers cleanups on the AssetSource for the file, renderer, EGL
 * core, streams and current bitmap. It then renders at a whole multiple of the requested frame
 * rate. Each kept frame is read back with glReadPixels, copied into a bitmap, scaled and fed to
 * GifEncoder. The GIF blocks are written inline into an in-memory buffer that reaches the file
 * only after the last frame.
 */
package app.export4

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Size
import assets.AssetSource
import app.core.ComposeUtils
import export.AnimationDescription
import export.ExportDescription
import export.AnimationFormat
import export.ExportStats
import export.ExportSuccess
import app.gl.egl.EglCore
import app.logging.Logger2
import lzw.GifEncoder
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.CompletableDeferred
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class GifExporter(
  private val request: AnimationDescription,
  private val storage: DefaultExportManager,
  private val environment: ExportDescription,
) {
  suspend fun run(scope: AssetSource): ExportSuccess {
    // Uses request.target when set, otherwise a temporary .gif file; any format other than GIF
    // throws.
    val filePath = request.target ?: when (request.format) {
      AnimationFormat.GIF -> storage.tempFilesManager.createTempFile("gif")
      else -> throw NoWhenBranchMatchedException()
    }
    scope.addCleanup(FileDeleter(filePath))
    val outputResolution = environment.outputResolution
    val seekableDuration = request.duration + 1.seconds
    val frameRate = request.frameRate
    var exportFrameRate = frameRate
    if (frameRate < 60) {
      // Render at 60fps or more and drop frames to export at the requested rate.
      exportFrameRate = ceil(60f / frameRate).roundToInt() * frameRate
    }
    // Exact, because exportFrameRate is a multiple of frameRate: 72 / 24 = 3.
    val skipSize = exportFrameRate / frameRate
    val renderer = FrameRenderer(
      request, environment.app, environment.readySignal as CompletableDeferred<() -> Unit>, exportFrameRate)
    scope.addCleanup( AfterPageLoadAction(renderer) )
    val core = EglCore(
      null,
      request.width,
      request.height,
      environment.sharedContext,
    )
    scope.addCleanup { core.release() }
    // The context must be current before the renderer or any GLES20 call runs on this thread.
    core.makeCurrent()
    renderer.drainAndRun()
    Thread.sleep(600L)
    renderer.seekFrame(0, 0)
    // For example, a 2 s duration gives 3 s × 72 fps = 216 rendered frames, rounded down.
    val totalRenderedFrames =
      floor( seekableDuration.toDouble(DurationUnit.SECONDS) * exportFrameRate ).roundToInt()
    val fileOutputStream = FileOutputStream(filePath)
    scope.addCleanup { fileOutputStream.close() }
    val buffer = ByteArrayOutputStream()
    scope.addCleanup { buffer.close() }
    val viewport = IntArray(4)
    // glReadPixels uses the viewport size, while buffer2 and the bitmap use the request size.
    GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0)
    val viewportSize = Size(viewport[2], viewport[3])
    val gifEncoder = GifEncoder().apply {
      // GIF header
      output = buffer
      // Frames are encoded only when started is true, which needs the signature to be written
      // without an IOException.
      started = try {
        for (c in "GIF89a") {
          output.write(c.code)
        }
        true
      } catch (e: IOException) {
        false
      }
      val fps = request.frameRate.toFloat()
      if (fps != 0f) {
        // GIF delays are in hundredths of a second, so 24 fps gives 100 / 24 = 4, truncated.
        delay = (100f / fps).toInt()
      }
      // A non-negative repeat makes the first frame write the Netscape looping extension.
      repeat = 0
      // Quality values below 1 are clamped to 1.
      sample = if (request.quality < 1) 1 else request.quality
      width = outputResolution.width
      height = outputResolution.height
      if (width < 1) {
        width = 320
      }
      if (height < 1) {
        height = 240
      }
      // Because sizeSet is already true, the per-frame check keeps these dimensions rather than
      // the frame's.
      sizeSet = true
    }
    // 4 bytes per pixel matches GL_RGBA with GL_UNSIGNED_BYTE and the ARGB_8888 bitmap size.
    val buffer2 = ByteBuffer.allocateDirect(request.width * request.height * 4) // 4 bytes per pixel
    val bitmapRecycler = BitmapRecycler2()
    scope.addCleanup { bitmapRecycler(it) }
    // Only every skipSize-th rendered frame is written to the GIF.
    val renderHzNormalized = skipSize // renderHz / frameRate
    var i = 0
    while (i < totalRenderedFrames) {
      Logger2.log(
        2,
        "Render frame: ${i + 1} of $totalRenderedFrames",
        "DefaultExportManager"
      )
      // Every frame is rendered so the animation advances, even when it is not read back.
      core.swapBuffers()
      GLES20.glClearColor(1f, 1f, 1f, 1f)
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
      renderer.seekFrame(i, totalRenderedFrames)
      // With skipSize 3, frames 0, 3, 6 and so on are read back.
      if (i % renderHzNormalized == 0) {
        Logger2.log(
          2,
          "Reading frame: ${i + 1} of $totalRenderedFrames",
          "DefaultExportManager"
        )
        GLES20.glReadPixels(
          0, 0, viewportSize.width, viewportSize.height, GLES20.GL_RGBA,
          GLES20.GL_UNSIGNED_BYTE, buffer2
        )
        Logger2.log(
          2,
          "Copying frame: ${i + 1} of $totalRenderedFrames",
          "DefaultExportManager"
        )
        bitmapRecycler.bitmapRef = Bitmap.createBitmap(
          request.width, request.height, Bitmap.Config.ARGB_8888
        )
        bitmapRecycler.bitmapRef!!.copyPixelsFromBuffer(buffer2)
        Logger2.log(
          2,
          "Writing frame: ${i + 1} of $totalRenderedFrames",
          "DefaultExportManager"
        )
        bitmapRecycler.bitmapRef = ComposeUtils.scaleToResolution(
          bitmapRecycler.bitmapRef,
          outputResolution
        )
        val frame = bitmapRecycler.bitmapRef
        if (frame != null && gifEncoder.started) {
          try {
            with(gifEncoder) {
              if (!sizeSet) {
                width = frame.width
                height = frame.height
                if (width < 1) {
                  width = 320
                }
                if (height < 1) {
                  height = 240
                }
                sizeSet = true
              }
              // Recycles the previous frame held by the encoder before taking the new one.
              image?.recycle()
              image = frame
              getImagePixels()
              analyzePixels()
              // The packed byte 0xf0 sets the global color table flag and the color resolution,
              // OR'd with the palette size; the background index and aspect bytes follow.
              if (firstFrame) {
                // Logical screen descriptor
                writeShort(width)
                writeShort(height)
                output.write(palSize or 0xf0)
                output.write(0)
                output.write(0)
                writePalette()
                if (repeat >= 0) {
                  writeNetscapeExt()
                }
              }
              // Graphic control extension
              output.write(0x21)
              output.write(0xf9)
              output.write(4)
              output.write(0)
              writeShort(delay)
              output.write(0)
              output.write(0)
              // Image descriptor
              output.write(0x2c)
              writeShort(0)
              writeShort(0)
              writeShort(width)
              writeShort(height)
              // The first frame uses the global palette; later frames set the local color table
              // flag and write their own palette.
              if (firstFrame) {
                output.write(0)
              } else {
                output.write(palSize or 0x80)
              }
              if (!firstFrame) {
                writePalette()
              }
              writePixels()
              firstFrame = false
            }
          } catch (e: IOException) {
            // The frame is skipped.
          }
        }
        Logger2.log(
          2,
          "Wrote frame: ${i + 1} of $totalRenderedFrames",
          "DefaultExportManager"
        )
        buffer2.clear()
      }
      i++
    }
    gifEncoder.delay = 300
    with(gifEncoder) {
      if (started) {
        started = false
        try {
          // GIF trailer
          output.write(0x3b)
          output.flush()
        } catch (e: IOException) {
        }
        output = null
        image = null
        pixels = null
        indexedPixels = null
        colorTable = null
        firstFrame = true
      }
    }
    // The finished GIF is copied from memory to the file in one write.
    fileOutputStream.write(buffer.toByteArray())
    // Both counts are the rendered total, including frames that were not written.
    return ExportSuccess(
      request, filePath, ExportStats(totalRenderedFrames, totalRenderedFrames, false)
    )
  }
}

/*
 * Renders the frames of a parsed GIF onto one canvas the size of the logical screen. renderFrame
 * first undoes the previous frame according to its disposal method and picks a color table. It
 * then seeks the shared data reader to the frame's compressed bytes and LZW-decodes them into
 * palette indices. drawFrame maps those indices to colors and writes the visible pixels,
 * deinterlacing when needed. Frames build on one another, so the code expects them in order from
 * index 0. All buffers are allocated once and reused for every frame.
 */
package app.gif.api

import app.gl2.ColorPalette
import app.image.DisposalMethod
import app.image.GifImage
import app.image.ImageFrame
import app.image.LogicalScreenDescriptor

internal class GifDecoder(
  val gifDescriptor: GifImage
) : AutoCloseable {

  /**
   * Row-major output: pixel (x, y) sits at y * screen width + x.
   */
  val canvasPixels = IntArray(
    gifDescriptor.logicalScreenDescriptor.dimension.pixelCount
  )

  private val pixelIndices = ByteArray(
    gifDescriptor.logicalScreenDescriptor.dimension.pixelCount
  )

  /**
   * Sized to the largest compressed frame so any frame fits. With no image descriptors, maxOf
   * throws NoSuchElementException and construction fails.
   */
  private val frameBuffer: ByteArray = ByteArray(
    gifDescriptor.imageDescriptors.maxOf { it.imageData.size }
  )

  private val lzwBuffer = LzwDecoder()

  var lastFrameIndex = -1
  var loadedFrame = 0
  private var previousDisposal: DisposalMethod? = null
  /**
   * Allocated only once a frame uses RESTORE_TO_PREVIOUS. It holds the canvas as it was before
   * that frame was drawn.
   */
  private val savedCanvas = lazy { IntArray(canvasPixels.size) }

  val screenSize = gifDescriptor.logicalScreenDescriptor.dimension
  val frameCount = gifDescriptor.imageDescriptors.size
  /**
   * Without transparency, the background is the global table's color at the background index, or 0
   * if the index or table is missing or out of range.
   */
  private val backgroundColor = when {
    // Frames with transparency are drawn over a transparent background.
    gifDescriptor.imageDescriptors.any { it.graphicControlExtension?.transparentColorIndex != null } -> 0
    else -> gifDescriptor.logicalScreenDescriptor.backgroundColorIndex?.let { bgIndex ->
      gifDescriptor.globalColorTable?.getOrNull(bgIndex.toInt())
    } ?: 0
  }
  val hasMultipleFrames = gifDescriptor.imageDescriptors.size > 1

  fun renderFrame(index: Int): Result<Unit> {
    // Frame 0 clears the canvas and forgets the last disposal, so a looping animation starts from
    // a blank background.
    if (index == 0) {
      canvasPixels.fill(backgroundColor)
      previousDisposal = null
    }

    when (previousDisposal) {
      DisposalMethod.RESTORE_TO_PREVIOUS -> {
        savedCanvas.value.copyInto(canvasPixels)
      }
      DisposalMethod.RESTORE_BACKGROUND -> {
        // Clears the previous frame's rectangle, clipped to the screen. For example, left -10,
        // width 30 and screen width 20 give columns 0 to 20. The modulo keeps the index valid for
        // index 0.
        val prev = gifDescriptor.imageDescriptors[(index - 1 + frameCount) % frameCount]
        val fd = prev.dimension
        val fp = prev.position
        val left = fp.left.coerceIn(0, screenSize.width)
        val right = (fp.left + fd.width).coerceIn(left, screenSize.width)
        for (y in maxOf(fp.top, 0) until minOf(fp.top + fd.height, screenSize.height)) {
          val off = y * screenSize.width
          canvasPixels.fill(backgroundColor, off + left, off + right)
        }
      }
      else -> {}
    }

    val frameDescriptor = gifDescriptor.imageDescriptors[index]
    val colorTable = frameDescriptor.localColorTable
      ?: gifDescriptor.globalColorTable
      ?: run {
        // No color table at all: sample one from the default palette.
        val tableSize = 1 shl (gifDescriptor.logicalScreenDescriptor.sizeOfGlobalColorTable.toInt() + 1)
        if (tableSize == 2) {
          ColorPalette.TWO_COLORS()
        } else {
          IntArray(tableSize) { i ->
            val palette = ColorPalette.SIXTEEN_COLORS()
            // Spreads the palette over the table. For example, with 16 palette colors and
            // tableSize 64, entry i takes palette[i / 4].
            palette[(palette.size * i / tableSize).coerceIn(0, palette.size - 1)]
          }
        }
      }
    val disposal = frameDescriptor.graphicControlExtension?.disposalMethod ?: DisposalMethod.NOT_SPECIFIED

    // The snapshot is taken before drawing, so the next call restores the canvas as it was without
    // this frame.
    if (disposal == DisposalMethod.RESTORE_TO_PREVIOUS) {
      canvasPixels.copyInto(savedCanvas.value)
    }
    previousDisposal = disposal

    // Any exception from reading, decoding or drawing becomes a failed Result. lastFrameIndex then
    // keeps its old value, and the canvas may hold a partly drawn frame.
    return runCatching {
      // Repositioning and reading the shared reader happen together under the GifImage's monitor,
      // so another thread cannot move the reader in between.
      synchronized(gifDescriptor) {
        val reader = gifDescriptor.dataReader
        val resetTo = frameDescriptor.imageData.offset
        reader.close()
        reader.state.position = resetTo
        gifDescriptor.dataReader.read(frameBuffer, 0, frameDescriptor.imageData.size)
      }

      lzwBuffer.decompressLzw(frameBuffer, pixelIndices, canvasPixels.size)
      drawFrame(canvasPixels, pixelIndices, colorTable, gifDescriptor.logicalScreenDescriptor, frameDescriptor)

      lastFrameIndex = index
    }
  }

  override fun close() = gifDescriptor.close()
}

/**
 * Writes one decoded frame at its position. It skips the transparent index, indices beyond the
 * color table and pixels outside the logical screen.
 */
private fun drawFrame(
  canvasPixels: IntArray,
  pixelIndices: ByteArray,
  colorTable: IntArray,
  logicalScreenDescriptor: LogicalScreenDescriptor,
  imageDescriptor: ImageFrame
) {
  val framePosition = imageDescriptor.position
  val frameDimension = imageDescriptor.dimension
  val logicalScreenWidth = logicalScreenDescriptor.dimension.width
  val logicalScreenHeight = logicalScreenDescriptor.dimension.height
  val isInterlaced = imageDescriptor.isInterlaced
  val top = framePosition.top
  val startX = framePosition.left
  val frameWidth = frameDimension.width
  val transparentIndex = imageDescriptor.transparentColorIndex

  if (isInterlaced) { // Deinterlace.
    // From the GIF spec:
    // "Interlaced images are arranged in definite rows, following a 'four-pass' display pattern.
    //  The first pass displays every 8th row, starting with the top row.
    //  The second pass displays every 8th row, starting at the 5th row from the top.
    //  The third pass displays every 4th row, starting at the 3rd row from the top.
    //  The fourth pass displays every other row, starting with the 2nd row from the top."
    val firstPassIncrement = 8
    val secondPassIncrement = 8
    val thirdPassIncrement = 4
    val fourthPassIncrement = 2
    var row = 0
    var col = 0
    var pass = 0
    var increment = firstPassIncrement // First pass
    while (pass < 4) {
      while (row < frameDimension.height) {
        // col counts decoded rows, so sourcePixel starts the col-th row of indices, while row is
        // that row's place in the frame. For height 10, the passes visit rows 0, 8, then 4, then
        // 2, 6, then 1, 3, 5, 7, 9.
        val sourcePixel = col * frameWidth
        val canvasRow = row + top
        // Chosen so that i + sourcePixelOffset equals canvasRow * screen width + startX + (i -
        // sourcePixel).
        val sourcePixelOffset = canvasRow * logicalScreenWidth + startX - sourcePixel
        val lastPixel = minOf(sourcePixel + frameWidth, pixelIndices.size)
        var i = sourcePixel
        // Off-screen rows write nothing, but col and row still advance, so later rows stay
        // aligned.
        while (i < lastPixel && canvasRow in 0 until logicalScreenHeight) {
          val pixelIndex = pixelIndices[i].toInt() and 0xFF
          val x = startX + i - sourcePixel
          // Check for transparency.
          if (pixelIndex != transparentIndex && pixelIndex < colorTable.size && x in 0 until logicalScreenWidth) {
            canvasPixels[i + sourcePixelOffset] = colorTable[pixelIndex]
          }
          ++i
        }
        // Deinterlacing
        ++col
        row += increment
      }
      when (++pass) {
        1 -> { // Second pass
          increment = secondPassIncrement
          row = 4
        }
        2 -> { // Third pass
          increment = thirdPassIncrement
          row = 2
        }
        3 -> { // Fourth pass
          increment = fourthPassIncrement
          row = 1
        }
      }
    }
  } else { // Not interlaced.
    // Here rows follow one another. For example, with width 4, ii 9 is column 1 and row 2 relative
    // to the frame's position.
    for (ii in 0 until minOf(imageDescriptor.dimension.pixelCount, pixelIndices.size)) {
      val pixelIndex = pixelIndices[ii].toInt() and 0xFF
      // Check for transparency.
      if (pixelIndex != transparentIndex && pixelIndex < colorTable.size) {
        val x = startX + ii % frameWidth
        val y = ii / frameWidth + top
        if (x in 0 until logicalScreenWidth && y in 0 until logicalScreenHeight) {
          val color = colorTable[pixelIndex]
          val sourcePixelOffset = y * logicalScreenWidth + x
          canvasPixels[sourcePixelOffset] = color
        }
      }
    }
  }
}

/*
 * Extension functions on GifReader parse a GIF's data stream: the logical screen descriptor,
 * colour tables, graphic control extensions and image descriptors. readGifBlocks drives the loop
 * and dispatches on each block introducer. A graphic control extension is held until the next
 * image descriptor, handed to readFrame, then cleared. readImageData skips the image's sub-blocks
 * without decoding them and records their start offset and byte count. The Result-returning
 * functions turn thrown errors into failures through runCatching.
 */
package support

import app.gif.api.GifTooLargeException
import app.image.Dimensions
import app.image.DisposalMethod
import app.image.GraphicControlExtension
import app.image.ImageFrame
import app.image.LogicalScreenDescriptor
import gif.ImageDataHolder
import gif.Position
import gifdecoder.GifFormatException
import gifio.GifReader
import streams.readAsciiString
import streams.readLittleEndianShort
import streams.readShortLE
import java.io.IOException

@Throws(GifFormatException::class, IOException::class)
fun GifReader.readGraphicControl(): GraphicControlExtension {
	// The block size byte must be 4, covering the packed byte, the two delay bytes and the
	// transparent index.
	if (read().toByte().toInt() != 4) {
		throw GifFormatException("Block size of the graphic control should be 4", 0)
	}
	val packedFields = read().toByte().toInt()
	// Bits 2 to 4 hold the disposal method and bit 0 the transparency flag: for example, 0x09
	// gives disposal 2 with transparency on.
	val disposal = (packedFields shr 2) and 0b111
	val hasTransparency = packedFields and 0b1 == 0b1

	val delay = readLittleEndianShort()
	val transparentColorIndex = read().toByte()

	val terminator = read()
	if (terminator.toByte().toInt() != 0) {
		throw GifFormatException("Terminator not properly set", 0)
	}

	// A disposal value past the enum's entries falls back to NOT_SPECIFIED, and the transparent
	// index is kept only when the flag is set.
	return GraphicControlExtension(
		disposalMethod = DisposalMethod.values().getOrElse(disposal) { DisposalMethod.NOT_SPECIFIED },
		delayTime = delay,
		transparentColorIndex =  transparentColorIndex.takeIf { hasTransparency },
	)
}

@Throws(IOException::class)
fun GifReader.readColorTable(size: Int): IntArray {
	val colorTable = IntArray(size)
	for (i in colorTable.indices) {
		val r = read().toByte()
		val g = read().toByte()
		val b = read().toByte()
		// Colours are packed with full alpha and red in the low byte, and the masks undo the sign
		// extension of the signed bytes: r=0xFF, g=0, b=0 gives 0xFF0000FF.
		colorTable[i] = (0xff shl 24) or (
				((b.toInt() shl 16)) and 0xFF0000) or (
				((g.toInt() shl 8)) and 0xFF00) or (
				(r.toInt()) and 0xFF)
	}
	return colorTable
}

fun GifReader.readFrame(extension: GraphicControlExtension?): Result<ImageFrame> = runCatching {
	val x = readShortLE()
	val y = readShortLE()
	val position = Position(x, y)

	val width = readShortLE()
	val height = readShortLE()
	val dimensions = Dimensions(width, height)

	val fields = read().toByte().toInt()
	val interlaced = fields and 0x40 == 0x40
	val hasColorTable = fields and 0x80 == 0x80

	val table =  if (hasColorTable) {
		// Since + binds tighter than shl, this is 1 shl (n + 1): low bits 2 give 8 entries.
		val pixels = 1 shl ((fields and 0b111) and 0xff) + 1
		readColorTable(pixels)
	} else null

	ImageFrame(position, dimensions, interlaced, table, readImageData().getOrThrow(), extension)
}

@Throws(IOException::class)
fun GifReader.readImageDescriptor(): LogicalScreenDescriptor {
	val width = readShortLE()
	val height = readShortLE()
	val dimensions = Dimensions(width, height)
	// The area is computed as a Long, so it cannot overflow Int.
	if (dimensions.width * dimensions.height.toLong() >= Int.MAX_VALUE - 10) throw GifTooLargeException(dimensions)

	val fields = read().toByte().toInt()
	val hasGlobalColorTable = fields and 0x80 == 0x80
	val colorPaletteSize = fields and 0b111

	// The byte is read even without a global table, which keeps the stream aligned.
	val backgroundIndex = read().toByte().takeIf { hasGlobalColorTable }
	val aspectRatio = read().toByte()

	return LogicalScreenDescriptor(dimensions, hasGlobalColorTable, colorPaletteSize.toByte(), backgroundIndex?.toUByte(), aspectRatio)
}

fun GifReader.readGifBlocks(): Result<Pair<Int, List<ImageFrame>>> = runCatching {
	var loopCount = 0
	val frames = mutableListOf<ImageFrame>()
	var lastExtension: GraphicControlExtension? = null

	while (true) {
		// Introducers matching no branch are ignored, and the loop reads the next byte.
		when (read()) {
			0x21 -> {
				when (read().toByte()) {
					0xFF.toByte() -> {
						// Read ASCII signature
						skip(1)
						val signature = readAsciiString(11)
						when (signature) {
							"NETSCAPE2.0", "ANIMEXTS1.0" -> {
								// After the 11-byte identifier come the sub-block size and
								// sub-block id, then the two-byte loop count, then the terminator.
								skip(2) // reading block size/etc of the application extension.
								loopCount = readLittleEndianShort().toInt()
								skip(1)
							}
							else -> {
								var blockSize = read()
								// At end of stream, -1 masks to 0xFF rather than 0, so the loop is
								// entered and the -1 check throws.
								while ((blockSize and 0xFF).toLong() != 0L) { // force to read unsigned byte here
									if (blockSize == -1) throw GifFormatException("Invalid extension block, reached end of file")
									skip((blockSize and 0xFF).toLong())
									blockSize = read()
								}
							}
						}
					}
					0xF9.toByte() -> {
						lastExtension = readGraphicControl()
					}
					else -> {
						// Unsupported extension, skip.
						var blockSize = read()
						while ((blockSize and 0xFF).toLong() != 0L) { // force to read unsigned byte here
							if (blockSize == -1) throw GifFormatException("Invalid extension block, reached end of file")
							skip((blockSize and 0xFF).toLong())
							blockSize = read()
						}
					}
				}
			}
			// file terminator
			0x3B -> break
			-1 -> throw GifFormatException("Reached end of file before the trailer")
			// image def
			0x2C -> {
				readFrame(lastExtension).onSuccess {
					frames.add(it)
				}.getOrThrow()
				// Clearing this means a control extension applies only to the image right after
				// it.
				lastExtension = null
			}
		}
	}
	loopCount to frames
}

fun GifReader.readImageData(): Result<ImageDataHolder> = runCatching {
	// The offset is the byte count consumed so far: the replay buffer's size while recording, else
	// the source position.
	val offset = replayBuffer?.output?.size() ?: source.position

	skip(1L)
	// The count starts at 1 for the skipped code-size byte. Each sub-block adds its size byte plus
	// its payload, and the zero terminator also counts: one 5-byte sub-block gives 1 + 6 + 1 = 8.
	var totalImageDataBytes = 1
	while (true) {
		val i = read()
		totalImageDataBytes += 1
		if (i == -1) {
			throw GifFormatException(
				"Invalid image data block, reached end of file at position ${
					replayBuffer?.output?.size() ?: source.position
				}"
			)
		} else if (i == 0) {
			break
		}
		totalImageDataBytes += i
		skip(i.toLong())
	}

	ImageDataHolder(offset, totalImageDataBytes)
}

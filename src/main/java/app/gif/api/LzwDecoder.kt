/*
 * Decodes GIF LZW image data into palette indices. imageData holds the minimum code size, then
 * length-prefixed sub-blocks; codes are read low bit first from a bit buffer, expanded through
 * prefix/suffix into pixelStack in reverse, then popped into destination. The tables are fields
 * reused across calls, with only root entries reset each time.
 */
package app.gif.api

/**
 * The LZW decoder of GIF image data, with its tables: prefix and suffix hold one entry per 12-bit
 * code, the stack has one extra slot for the repeated first byte.
 */
internal class LzwDecoder {
  private val prefix = ShortArray(4096)
  private val suffix = ByteArray(4096)
  private val pixelStack = ByteArray(4097)

  /** Decodes LZW-compressed image data into [destination], writing up to [pixelCount] indices. */
  fun decompressLzw(imageData: ByteArray, destination: ByteArray, pixelCount: Int) {
    var outIndex = 0
    val minCodeSize = imageData[0]
    // Example: a minimum code size of 2 gives clear code 4, end code 5, first free code 6, and
    // 3-bit codes with mask 7.
    val clearCode = 1 shl minCodeSize.toInt()
    val endCode = clearCode + 1
    val initialCodeSize = minCodeSize + 1
    val initialCodeMask = (1 shl initialCodeSize) - 1
    val firstFreeCode = clearCode + 2
    for (code in 0 until clearCode) {
      prefix[code] = 0
      suffix[code] = code.toByte()
    }
    var bitCount = 0
    var bits = 0
    var blockSize = 0
    var stackTop = 0
    var firstByte = 0
    var dataIndex = 1
    var codeMask = initialCodeMask
    var available = firstFreeCode
    var codeSize = initialCodeSize
    while (true) {
      var oldCode = -1
      while (true) {
        if (outIndex < pixelCount) {
          while (bitCount < codeSize) {
            // A zero count means the sub-block is used up, so the next byte is the next
            // sub-block's length.
            if (blockSize == 0) {
              blockSize = imageData[dataIndex].toInt() and 0xff
              dataIndex++
            }
            bits += (imageData[dataIndex].toInt() and 0xff) shl bitCount
            dataIndex++
            bitCount += 8
            blockSize--
          }
          val code = bits and codeMask
          bitCount -= codeSize
          bits = bits ushr codeSize
          if (code == clearCode) {
            available = firstFreeCode
            codeSize = initialCodeSize
            codeMask = initialCodeMask
            // Breaking to the outer loop resets oldCode to -1 after the clear.
            break
          }
          if (code <= available && code != endCode) {
            // The first code after a clear joins no earlier string, so it is a root written
            // directly.
            if (oldCode == -1) {
              destination[outIndex] = suffix[code]
              outIndex++
              oldCode = code
              firstByte = oldCode
              continue
            }
            var current: Int
            // A code not yet in the table is the previous string plus its own first byte, so that
            // byte is stacked first.
            if (code >= available) {
              pixelStack[stackTop] = firstByte.toByte()
              stackTop++
              current = oldCode
            } else {
              current = code
            }
            while (current >= clearCode) {
              pixelStack[stackTop] = suffix[current]
              stackTop++
              current = prefix[current].toInt() and 0xffff
            }
            firstByte = suffix[current].toInt() and 0xff
            val firstValue = firstByte.toByte()
            destination[outIndex] = firstValue
            while (true) {
              outIndex++
              if (stackTop <= 0) {
                break
              }
              stackTop--
              destination[outIndex] = pixelStack[stackTop]
            }
            if (available < 4096) {
              prefix[available] = oldCode.toShort()
              suffix[available] = firstValue
              available++
              if ((available and codeMask) == 0 && available < 4096) {
                codeSize++
                codeMask += available
              }
            }
            oldCode = code
            continue
          }
        }
        // Reached once pixelCount indices are written, or on the end code or a code above
        // available.
        return
      }
    }
  }
}

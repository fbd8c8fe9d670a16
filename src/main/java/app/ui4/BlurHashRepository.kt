package app.ui4

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import app.analytics3.LensBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import kotlin.math.pow

class BlurHashRepository(private val scope: CoroutineScope) {
    /**
     * One thread runs every decode, so the basis caches in decoder are only read and written on
     * it; rememberRepository closes it on dispose.
     */
    val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val decoder = LensBuffer(5)

    suspend fun decodeBitmap(
        hash: String,
        width: Int,
        height: Int,
    ): BitmapPainter? {
        val decoded = withContext(dispatcher) {
            // Shorter than the size digit, max digit and four DC digits, so no valid hash fits.
            if (hash.length < 6) return@withContext null

            val numCompEnc = decoder.decodeBase83(0, 1, hash) // Get numComp encoded in integer form from (0,1)
            // For example, numCompEnc 21 gives numXComp 21 % 9 + 1 = 4 and numYComp 21 / 9 + 1 =
            // 3.
            val numXComp = (numCompEnc % 9) + 1 // numComp has 2 parts: numXComp and numYComp, numXComp = (numCompEnc % 9) + 1
            val numYComp = numCompEnc / 9 + 1 // numYComp = Math.floor(numCompEnc / 9) + 1 = (int) numCompEnc / 9 + 1;

            // This is 4 fixed digits plus 2 per component, for example 4 + 2 * 12 = 28 for 4x3. It
            // rejects truncated or padded hashes before any index below is read.
            if (hash.length != 6 + 2 * numYComp * numXComp - 2) return@withContext null

/** STAGE 2: DECODE THE QUANTIZED MAX AC VALUE FROM INDEX 1 */
            val quantisedMaxValue = decoder.decodeBase83(1, 2, hash) // Get quantized max from (1, 2)
            val maxValue =
                (quantisedMaxValue + 1) / 166f // Range: (0..82), decode it to range: (0..0.5)


/** STAGE 3: DECODE THE COLOR COMPONENTS */
// Initialize the color array with the RGB triples
            val colors = Array(numXComp * numYComp) { FloatArray(0) }
            for (i in 0..<numXComp * numYComp) {
                var r: Float
                var g: Float
                var b: Float
                if (i == 0) {
                    // Extract the DC color from the hash: 4 digits at index 2 - 5
                    val value = decoder.decodeBase83(2, 6, hash)

                    // Convert the integer back to RGB color
                    r = LensBuffer.srgbToLinear(value shr 16)
                    // The DC value packs 8-bit R, G and B into 24 bits.
                    g = LensBuffer.srgbToLinear((value shr 8) and 255)
                    b = LensBuffer.srgbToLinear(value and 255)
                    colors[i] = floatArrayOf(r, g, b)
                    continue
                } else {
                    // Extract the RGB value from the hash: 2 digits starting at index 4 + (i * 2)
                    val value = decoder.decodeBase83(4 + (i * 2), 6 + (i * 2), hash)

                    // Convert the RGB value back into floating points
                    val maxDecodedNum = (maxValue * 1)

                    // The two digits hold three base-19 numbers (0..18). 3429 = 9*361 + 9*19 + 9
                    // gives 9, 9, 9, which decodes to a zero AC color.
                    var rr = value / (19 * 19)
                    var gg = (value / 19) % 19
                    var bb = value % 19

                    val r1 = (rr - 9) / 9.0f
                    val g1 = (gg - 9) / 9.0f
                    val b1 = (bb - 9) / 9.0f

                    // This is a signed square. r1 in -1..1 keeps its sign, so rr 0 gives -maxValue
                    // and rr 18 gives +maxValue.
                    r = Math.copySign(r1.pow(2), r1) * maxDecodedNum
                    g = Math.copySign(g1.pow(2), g1) * maxDecodedNum
                    b = Math.copySign(b1.pow(2), b1) * maxDecodedNum

                    colors[i] = floatArrayOf(r, g, b)
                }
            }
            // Calculate the pixel array by summing the weighted basis components
            val pixels = IntArray(width * height)
            val cLp: DoubleArray
            val cLpp: Boolean
            // Basis tables persist across calls under a key built from both width and numXComp.
            // The flag is true only when the array was just created.
            val keyX = width * 9 + numXComp - 1
            if (!decoder.basisCacheX.containsKey(keyX)) {
                cLp = DoubleArray(width * numXComp)
                cLpp = true
                decoder.basisCacheX[keyX] = cLp
            } else {
                cLp = decoder.basisCacheX[keyX]!!
                cLpp = false
            }

            val cLWp: DoubleArray
            val cLWpp: Boolean
            val keyY = height * 9 + numYComp - 1
            if (!decoder.basisCacheY.containsKey(keyY)) {
                cLWp = DoubleArray(height * numYComp)
                cLWpp = true
                decoder.basisCacheY[keyY] = cLWp
            } else {
                cLWp = decoder.basisCacheY[keyY]!!
                cLWpp = false
            }

            for (y in 0..<height) {
                for (x in 0..<width) {
                    var fR = 0.0f
                    var fG = 0.0f
                    var fB = 0.0f

                    for (j in 0..<numYComp) {
                        for (i in 0..<numXComp) {
                            val basics: Double = LensBuffer.basisValue(cLp, cLpp, i, numXComp, x, width)
                            val colorLinearIndex = i + j * numXComp
                            val basisFloat = (LensBuffer.basisValue(cLWp, cLWpp, j, numYComp, y, height) * basics).toFloat()

                            fR += colors[colorLinearIndex][0] * basisFloat
                            fG += colors[colorLinearIndex][1] * basisFloat
                            fB += colors[colorLinearIndex][2] * basisFloat
                        }
                    }

                    val intR = LensBuffer.linearToSrgb(fR)
                    val intG = LensBuffer.linearToSrgb(fG)
                    val intB = LensBuffer.linearToSrgb(fB)

                    // Pixels are row-major, matching the layout createBitmap reads below.
                    pixels[x + width * y] = android.graphics.Color.rgb(intR, intG, intB)
                }
            }

            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            bitmap
        }

        // A rejected hash yields a null painter rather than an exception.
        return decoded?.let { BitmapPainter(it.asImageBitmap()) }
    }

    @Composable
    fun rememberBlurHash(
        blurHash: String,
        width: Int,
        height: Int
    ): BitmapPainter? {
        val state = remember { mutableStateOf<BitmapPainter?>(null) }
        // Decoding restarts when the hash or size changes. The previous painter stays shown until
        // the new one is assigned.
        LaunchedEffect(blurHash, width, height) {
            state.value = decodeBitmap(blurHash, width, height)
        }
        return state.value
    }
}

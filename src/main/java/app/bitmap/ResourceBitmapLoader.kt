/*
 * Decodes bitmaps on the IO dispatcher in two passes. A bounds-only pass reads the source size,
 * then a pixel pass decodes with an inSampleSize chosen from a target ScaleConfig. Each source is
 * a block that decodes with the options it is given and returns a Result: loadFromUri supplies the
 * network decode, and decodeSize and decodeBitmap drive the passes. transformBitmap then rotates
 * by the EXIF angle from readOrientation and can shrink the image to fit 1080 by 1920. Each step
 * keeps a Releasable scope, releases it on every exit path and reports raised failures as a Left
 * DecodeError.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import app.analytics3.extractRaisedValue
import app.functional.Left
import app.functional.Result
import app.functional.Right
import arrow.core.raise.catch
import arrow.core.raise.either
import com.google.android.gms.internal.play_billing.C_2
import effect2.Releasable
import errors.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uris.UriUtils
import java.io.IOException
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ResourceBitmapLoader(val context: Context) : BitmapLoader {
    /**
     * Runs the metadata coroutine off the main thread; a null s or config throws
     * NullPointerException.
     */
    override suspend fun load(s: String?, config: ScaleConfig?) =
        withContext(Dispatchers.IO) { LoadMetadataCoroutine(s!!, this@ResourceBitmapLoader, config!!).execute() }

    /**
     * Works like load but runs LoadBitmapCoroutine, with the same non-null requirement.
     */
    suspend fun loadIo(s: String?, config: ScaleConfig?) =
        withContext(Dispatchers.IO) { LoadBitmapCoroutine(s!!, this@ResourceBitmapLoader, config!!).execute() }

    /**
     * The decode step of a network uri, read from [normalizedUri] on each pass with that pass's
     * options; a failed read is raised as OpenFailure, any other error as ExceptionError.
     */
    internal fun loadFromUri(uri: String, normalizedUri: String): (BitmapFactory.Options) -> Result<*, *> = { options ->
        either<DecodeError, BitmapInfo> {
            catch({
                // A new stream is opened and closed on every call, so the bounds pass and the
                // pixel pass each read the uri from the start. On the bounds pass decodeStream
                // returns null, so that BitmapInfo carries no bitmap.
                val bitmap = URL(normalizedUri).openStream().use { BitmapFactory.decodeStream(it, null, options) }
                BitmapInfo(bitmap, uri)
            }) { e -> raise(if (e is IOException) OpenFailure(uri, e) else ExceptionError(uri, e)) }
        }
    }

    // The resource id is the last path segment; 0 when it is not a number.
    internal fun String.toResource(): LazyRowContent {
        // For "res/drawable/42" the id is 42; for "res/icon" it is 0.
        val id = split("/").last().toIntOrNull() ?: 0
        return LazyRowContent(this@ResourceBitmapLoader, id, 0, this)
    }

    /**
     * Reads only the source bounds through block and returns the size the target would have, plus
     * the MIME type, without decoding pixels.
     */
    internal fun decodeSize(
        bounds: ScaleConfig,
        block: (BitmapFactory.Options) -> Result<*, *>,
    ): Result<DecodeError, BitmapMetadata> {
        val scope = Releasable()
        return try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            scope.bind(block(options))

            val width = options.outWidth
            val height = options.outHeight

            val (sWidth, sHeight) = when (val scale = bounds.scale) {
                DefaultErrorSupplier -> width to height
                // TargetScale always reports a fixed 1080x1920, whatever the source size.
                TargetScale -> 1080 to 1920
                is ScaleSize -> {
                    // Takes the larger of the two ratios, capped at 1, so the result covers the
                    // target and never exceeds the source. A 4000x3000 image with a 1000x1000
                    // target gives max(0.25, 0.333) = 0.333 and 1333x1000; an 8000x8000 target
                    // keeps 4000x3000.
                    val scaleFactor: Float = min(
                        max(
                            scale.width.toFloat() / width,
                            scale.height.toFloat() / height,
                        ),
                        1.0f,
                    )

                    (width * scaleFactor).roundToInt() to
                        (height * scaleFactor).roundToInt()
                }
            }

            val metadata = BitmapMetadata(
                sWidth,
                sHeight,
                options.outMimeType,
            )
            scope.release()
            Right(metadata)
        } catch (e: CancellationException) {
            scope.release()
            Left(extractRaisedValue(e, scope))
        } catch (e: Throwable) {
            scope.release()
            ErrorReporter.throwIfFatal(e)
            throw e
        }
    }

    /**
     * Decodes in two calls to block: bounds first, then pixels with a power-of-two inSampleSize.
     */
    internal fun decodeBitmap(
        config: ScaleConfig,
        block: (BitmapFactory.Options) -> Result<*, *>,
    ): Result<DecodeError, Bitmap> {
        val scope = Releasable()
        return try {
            val options = BitmapFactory.Options()
            var sample = 1
            options.inJustDecodeBounds = true
            // block must succeed with a BitmapInfo; its uri labels the errors raised later.
            val result = scope.bind(block(options)) as BitmapInfo
            val width = options.outWidth
            val height = options.outHeight

            val (sWidth, sHeight) = when (val scale = config.scale) {
                DefaultErrorSupplier -> width to height
                TargetScale -> 1080 to 1920
                is ScaleSize -> {
                    // Unlike decodeSize, the factor has no cap at 1, so a target larger than the
                    // source yields a bigger size and leaves sample at 1.
                    val scaleFactor: Float = max(
                        scale.width.toFloat() / width,
                        scale.height.toFloat() / height,
                    )

                    (width * scaleFactor).roundToInt() to
                        (height * scaleFactor).roundToInt()
                }
            }

            try {
                // Double the sample size while the halved image still covers the target size.
                if (height > sHeight || width > sWidth) {
                    val halfWidth: Int = width / 2
                    val halfHeight: Int = height / 2
                    // With 4000x3000 and a 1000x1000 target (1333x1000 here), the halves are
                    // 2000x1500. Sample 1 passes; sample 2 gives 1000x750, which fails on height,
                    // so inSampleSize is 2 and the decode is 2000x1500.
                    while (halfHeight / sample >= sHeight &&
                        halfWidth / sample >= sWidth
                    ) {
                        sample *= 2
                    }
                }
                options.inSampleSize = sample
            } catch (e: Throwable) {
                ErrorReporter.throwIfFatal(e)
                // Any non-fatal throwable from the sample step fails the scope with
                // CalculateError, tagged with the bounds-pass uri.
                scope.fail(CalculateError(result.uri, e))
            }
            // Must be cleared before the second call, or block would again return only bounds and
            // no pixels.
            options.inJustDecodeBounds = false
            val bitmap = (scope.bind(block(options)) as BitmapInfo).bitmap
                ?: scope.fail(DecodeFailure(result.uri))
            scope.release()
            Right(bitmap)
        } catch (e: CancellationException) {
            scope.release()
            Left(extractRaisedValue(e, scope))
        } catch (e: Throwable) {
            scope.release()
            ErrorReporter.throwIfFatal(e)
            throw e
        }
    }

    /**
     * Applies EXIF rotation when s is given and a downscale to fit 1080x1920 when fit is non-null.
     * Both go into one matrix and one filtered createBitmap call.
     */
    internal fun Bitmap.transformBitmap(
        s: String?,
        fit: TargetScale?,
    ): Result<DecodeError, Bitmap> {
        val scope = Releasable()
        return try {
            val matrix = Matrix()

            if (s != null) {
                // The angle comes from readOrientation, so a rotation needs s to be a uri whose
                // EXIF data can be read.
                val orientation = scope.bind(readOrientation(s)) as Number

                matrix.postRotate(orientation.toInt().toFloat())
            }

            if (fit != null) {
                val limit5: Int = 1080
                val limit10: Int = 1920
                // Takes the smallest of the width ratio, the height ratio and 1, so the image only
                // shrinks. 2160x3840 gives 0.5 and 1080x1920, while 800x600 keeps scale 1.
                val scaleFactor: Float = min(
                    limit5.toFloat() / width,
                    min(
                        limit10.toFloat() / height,
                        1.0f,
                    ),
                )
                matrix.postScale(scaleFactor, scaleFactor)
            }

            val transformed = Bitmap.createBitmap(
                this@transformBitmap,
                0,
                0,
                width,
                height,
                matrix,
                true,
            )
            scope.release()
            Right(transformed)
        } catch (e: CancellationException) {
            scope.release()
            Left(extractRaisedValue(e, scope))
        } catch (e: Throwable) {
            scope.release()
            ErrorReporter.throwIfFatal(e)
            throw e
        }
    }

    /**
     * Returns the EXIF rotation in degrees for s, which ExifInterface.rotationDegrees gives as 0,
     * 90, 180 or 270. A null result fails with NotFoundFailure and an IOException with
     * OpenFailure.
     */
    internal fun readOrientation(s: String): Result<DecodeError, Int> {
        val scope = Releasable()
        return try {
            val orientation = try {
                C_2.K(UriUtils.toUri(s), context) { ExifInterface(it).rotationDegrees }
                    ?: scope.fail(NotFoundFailure(s))
            } catch (e: Throwable) {
                ErrorReporter.throwIfFatal(e)
                if (e is IOException) {
                    scope.fail(OpenFailure(s, e))
                }
                // Non-IO errors are rethrown to the outer handler, which releases the scope.
                throw e
            }
            scope.release()
            Right(orientation)
        } catch (e: CancellationException) {
            scope.release()
            Left(extractRaisedValue(e, scope))
        } catch (e: Throwable) {
            scope.release()
            ErrorReporter.throwIfFatal(e)
            throw e
        }
    }
}

/*
 * Decodes the image behind one uri into a Bitmap and returns it as an Either. execute picks one of
 * four paths from the uri's shape. Each path gives config and a decode function over
 * BitmapFactory.Options to loader.decodeBitmap, then passes the bitmap through transformBitmap,
 * which hands it with the scale to the loader's own transformBitmap extension. The only state is
 * the three constructor fields, so repeated calls take the same route. Cancellation comes back as
 * a Left value, while every other throwable leaves execute.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.functional.Result
import app.nav.RouteLambda
import app.ui.DispatchingLambda2
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import uriutils.UriUtils
import java.util.concurrent.CancellationException

internal class LoadBitmapCoroutine(
    private val uri: String,
    private val loader: ResourceBitmapLoader,
    private val config: ScaleConfig,
) {
    fun execute(): Either<DecodeError, Bitmap> {
        return if (UriUtils.isNetworkUri(uri)) {
            decodeNetwork()
        } else if (uri.startsWith("android.resource://")) {
            decodeResource()
        } else if (uri.startsWith("file:///")) {
            decodeFile()
        } else {
            decodeFromProvider()
        }
    }

    private fun transformBitmap(raise: q4.a_2, bitmap: Bitmap, sourceUri: String?): Bitmap {
        val scale = config.scale
        // A scale that is not a TargetScale reaches the loader as null.
        return I7.b_2.n(raise, with(loader) { bitmap.transformBitmap(sourceUri, scale as? TargetScale) })
    }

    // Each decode runs in a raise scope; a() closes it and a raised error ends up in the Left value.
    private fun decodeFromProvider(): Either<DecodeError, Bitmap> {
        val raise = q4.a_2()
        return try {
            val bitmap: Bitmap = I7.b_2.n(
                raise,
                loader.decodeBitmap(
                    config,
                    DispatchingLambda2(9, uri, loader) as (BitmapFactory.Options) -> Result<*, *>,
                )
            )
            val transformed = transformBitmap(raise, bitmap, uri)
            raise.a()
            Either.Right(transformed)
        } catch (e: CancellationException) {
            // Cancellation becomes a Left value; any other throwable is passed to nonFatalOrThrow and
            // rethrown.
            raise.a()
            Either.Left(d4.f_2.O(e, raise))
        } catch (e: Throwable) {
            raise.a()
            e.nonFatalOrThrow()
            throw e
        }
    }

    private fun decodeFile(): Either<DecodeError, Bitmap> {
        val raise = q4.a_2()
        return try {
            val bitmap: Bitmap = I7.b_2.n(
                raise,
                loader.decodeBitmap(
                    config,
                    RouteLambda(uri, 1) as (BitmapFactory.Options) -> Result<*, *>,
                )
            )
            val transformed = transformBitmap(raise, bitmap, uri)
            raise.a()
            Either.Right(transformed)
        } catch (e: CancellationException) {
            raise.a()
            Either.Left(d4.f_2.O(e, raise))
        } catch (e: Throwable) {
            raise.a()
            e.nonFatalOrThrow()
            throw e
        }
    }

    private fun decodeNetwork(): Either<DecodeError, Bitmap> {
        val raise = q4.a_2()
        return try {
            // Both the raw uri and its normalized form go to loadFromUri, which supplies the
            // decode function. Normalizing sits inside the try, so a throw from it takes the same
            // catch paths.
            val normalizedUri: String = UriUtils.normalizeUri(uri)
            val bitmap: Bitmap = I7.b_2.n(
                raise,
                loader.decodeBitmap(
                    config,
                    loader.loadFromUri(uri, normalizedUri),
                )
            )
            // The network and resource paths pass null as the source uri, while the provider and
            // file paths pass uri itself.
            val transformed = transformBitmap(raise, bitmap, null)
            raise.a()
            Either.Right(transformed)
        } catch (e: CancellationException) {
            raise.a()
            Either.Left(d4.f_2.O(e, raise))
        } catch (e: Throwable) {
            raise.a()
            e.nonFatalOrThrow()
            throw e
        }
    }

    private fun decodeResource(): Either<DecodeError, Bitmap> {
        val raise = q4.a_2()
        return try {
            // with(loader) brings the loader's members into scope for uri.toResource(), whose
            // result is cast to the same decode-function shape as the other paths.
            val bitmap: Bitmap = I7.b_2.n(
                raise,
                loader.decodeBitmap(
                    config,
                    with(loader) { uri.toResource() } as (BitmapFactory.Options) -> Result<*, *>,
                )
            )
            val transformed = transformBitmap(raise, bitmap, null)
            raise.a()
            Either.Right(transformed)
        } catch (e: CancellationException) {
            raise.a()
            Either.Left(d4.f_2.O(e, raise))
        } catch (e: Throwable) {
            raise.a()
            e.nonFatalOrThrow()
            throw e
        }
    }
}

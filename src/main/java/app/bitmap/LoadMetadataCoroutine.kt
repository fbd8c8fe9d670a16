/*
 * Reads the width, height and MIME type of the image behind one uri and returns them as an Either.
 * execute routes by uri shape with the same checks as LoadBitmapCoroutine, and each path gives
 * config and a decode function to loader.decodeSize. The file path and the fallback path then read
 * an orientation through loader.readOrientation and report quarter-turned images with width and
 * height exchanged. Network and resource sizes are returned as decoded. Cancellation comes back as
 * Left, while every other throwable leaves the call.
 */
package app.bitmap

import android.graphics.BitmapFactory
import app.functional.Result
import app.nav.RouteLambda
import app.ui.DispatchingLambda2
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import uriutils.UriUtils
import java.util.concurrent.CancellationException

internal class LoadMetadataCoroutine(
    private val uri: String,
    private val loader: ResourceBitmapLoader,
    private val config: ScaleConfig,
) {
    fun execute(): Either<DecodeError, BitmapMetadata> {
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

    // Each decode runs in a raise scope; a() closes it and a raised error ends up in the Left value.
    private fun decodeFromProvider(): Either<DecodeError, BitmapMetadata> {
        val raise = q4.a_2()
        return try {
            // Declared var because a quarter turn replaces it with a new BitmapMetadata; the data
            // class itself is never modified in place.
            var metadata: BitmapMetadata = I7.b_2.n(
                raise,
                loader.decodeSize(
                    config,
                    DispatchingLambda2(9, uri, loader) as (BitmapFactory.Options) -> Result<*, *>,
                )
            )
            // Orientation comes from a separate loader call on the raw uri, made after the size
            // decode.
            val orientation: Int = I7.b_2.n(raise, loader.readOrientation(uri))
            // A quarter turn swaps width and height.
            if (orientation / 90 % 2 == 1) {
                // With 90 or 270, orientation / 90 gives 1 or 3, both odd, so a 4000x3000 decode
                // is reported as 3000x4000. With 0 and 180 the result is 0 and 2, and 4000x3000 is
                // kept; 45 also gives 0.
                metadata = BitmapMetadata(metadata.height, metadata.width, metadata.mimeType)
            }
            raise.a()
            Either.Right(metadata)
        } catch (e: CancellationException) {
            raise.a()
            Either.Left(d4.f_2.O(e, raise))
        } catch (e: Throwable) {
            raise.a()
            e.nonFatalOrThrow()
            throw e
        }
    }

    private fun decodeFile(): Either<DecodeError, BitmapMetadata> {
        val raise = q4.a_2()
        return try {
            var metadata: BitmapMetadata = I7.b_2.n(
                raise,
                loader.decodeSize(
                    config,
                    RouteLambda(uri, 1) as (BitmapFactory.Options) -> Result<*, *>,
                )
            )
            val orientation: Int = I7.b_2.n(raise, loader.readOrientation(uri))
            // A quarter turn swaps width and height.
            if (orientation / 90 % 2 == 1) {
                // The MIME type is copied over unchanged; only the two dimensions trade places.
                metadata = BitmapMetadata(metadata.height, metadata.width, metadata.mimeType)
            }
            raise.a()
            Either.Right(metadata)
        } catch (e: CancellationException) {
            raise.a()
            Either.Left(d4.f_2.O(e, raise))
        } catch (e: Throwable) {
            raise.a()
            e.nonFatalOrThrow()
            throw e
        }
    }

    private fun decodeNetwork(): Either<DecodeError, BitmapMetadata> {
        val raise = q4.a_2()
        return try {
            // Network sizes skip the orientation step, so the returned width and height are
            // exactly what decodeSize reported.
            val normalizedUri: String = UriUtils.normalizeUri(uri)
            val metadata: BitmapMetadata = I7.b_2.n(
                raise,
                loader.decodeSize(
                    config,
                    loader.loadFromUri(uri, normalizedUri),
                )
            )
            raise.a()
            Either.Right(metadata)
        } catch (e: CancellationException) {
            raise.a()
            Either.Left(d4.f_2.O(e, raise))
        } catch (e: Throwable) {
            raise.a()
            e.nonFatalOrThrow()
            throw e
        }
    }

    private fun decodeResource(): Either<DecodeError, BitmapMetadata> {
        val raise = q4.a_2()
        return try {
            // Resource sizes also skip orientation and come straight from decodeSize over the
            // toResource decode function.
            val metadata: BitmapMetadata = I7.b_2.n(
                raise,
                loader.decodeSize(
                    config,
                    with(loader) { uri.toResource() } as (BitmapFactory.Options) -> Result<*, *>,
                )
            )
            raise.a()
            Either.Right(metadata)
        } catch (e: CancellationException) {
            // Cancellation becomes a Left value; any other throwable is passed to nonFatalOrThrow and
            // rethrown.
            raise.a()
            Either.Left(d4.f_2.O(e, raise))
        } catch (e: Throwable) {
            raise.a()
            // nonFatalOrThrow either throws a fatal error itself or returns, after which the
            // original throwable is rethrown unwrapped, so no non-cancellation failure becomes a
            // Left here.
            e.nonFatalOrThrow()
            throw e
        }
    }
}

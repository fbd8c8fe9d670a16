/*
 * Builds a decoder for the requested format and returns it as Right. A variant of 0 gives a
 * buffer-based CodecDecoder, and any other variant gives a SurfaceDecoder. Failures raised through
 * the error scope come back as Left, other throws are reported, and the scope is completed on
 * every exit path.
 */
package media.codec

import android.view.Surface
import app.index.LooperDispatcher
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import effect2.Releasable as ErrorScope
import app.output.DecoderCreateInfo
import app.output.DecoderInitError
import app.output.MissingOutput
import app.util4.AppUtils
import app.analytics3.extractRaisedValue
import app.errors.ErrorReporter
import java.util.concurrent.CancellationException

class CodecCreator(
    val dispatcherFactory: javax.inject.Provider<*>,
    val variant: Int,
) {
    suspend fun createResource(info: DecoderCreateInfo): Result<Decoder<*, *>> {
        val scope = ErrorScope()
        return try {
            val decoder = try {
                val releaseInfo = info.format.format
                // bind unwraps the codec creation result, and a failure is raised through the
                // scope, which ends the build here.
                val codecResult = scope.bind(AppUtils.createCodecForFormat(releaseInfo))
                val codec = codecResult.first
                val handle = codecResult.second
                val decoderInfo = codecResult.third

                val looperDispatcher = dispatcherFactory.get() as LooperDispatcher
                when (variant) {
                    0 -> CodecDecoder(codec, handle, releaseInfo, looperDispatcher, "ByteBuffer")
                    else -> {
                        // Any non-zero variant needs a Surface as its external output, and without
                        // one MissingOutput is raised.
                        val outputSurface = (info.externalOutput as? Surface) ?: scope.raise(MissingOutput())
                        SurfaceDecoder(codec, handle, releaseInfo, looperDispatcher, outputSurface)
                    }
                }
            } catch (error: CancellationException) {
                // Cancellation, including raises from the scope, is rethrown so it skips the
                // generic handler below and is not wrapped as DecoderInitError.
                throw error
            } catch (error: Throwable) {
                // Any other throw while building is reported and raised again as DecoderInitError.
                ErrorReporter.report(error)
                scope.raise(DecoderInitError(error))
            }
            scope.complete()
            Right(decoder)
        } catch (error: CancellationException) {
            scope.complete()
            // Turns the cancellation back into the value raised on this scope, which becomes the
            // Left result.
            Left(error.extractRaisedValue(scope))
        } catch (error: Throwable) {
            scope.complete()
            ErrorReporter.report(error)
            throw error
        }
    }
}

/*
 * Opens a content URI as a file descriptor and hands its raw fd to native code, either to build a
 * long-lived NativeGifDecoder or to read the GIF's metadata as a serialized byte buffer that is
 * then deserialized into GifMetadata. Both methods follow the same shape: a Releasable and a
 * NullRaiser wrap the body, each failure step logs and calls raise(null), and the
 * CancellationException handler turns that into the return value through extractRaisedValue. The
 * Releasable is completed on every exit path, whether success, raise or any other throwable.
 * Descriptor ownership differs: createDecoder passes it to the decoder on success, while
 * decodeMetadata always closes it before deserializing.
 */
package com.landetia.android.app.media.library.gif

import android.content.Context
import app.barcode.BarcodeWriterBase
import bytes.BufferSegment
import com.google.android.gms.internal.play_billing.C_2
import app.analytics3.extractRaisedValue
import effect2.NullRaiser
import effect2.Releasable
import errors.ErrorReporter
import logging.Logger2
import app.egl.media.MediaNativeLoader
import app.compose2.MappingFunction
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException

object GifDecoderBinding {
    init {
        // Touching the loader makes sure the native library is loaded first.
        MediaNativeLoader.VERSION
    }

    // Returns null when any step raises; raise(null) ends the block with that result.
    @JvmStatic
    fun createDecoder(context: Context, uri: String): NativeGifDecoder? {
        val releasable = Releasable()
        return try {
            val nullRaiser = NullRaiser(releasable)
            val parcelFileDescriptor = try {
                BarcodeWriterBase.openParcelFileDescriptor(nullRaiser, context, uri)
                    ?: nullRaiser.raise(null)
            } catch (error: Throwable) {
                ErrorReporter.rethrowIfFatal(error)
                Logger2.d("failed get file descriptor $uri", "GifDecoderBinding", error)
                nullRaiser.raise(null)
            }
            // The native side reports failure with a zero pointer rather than by throwing.
            val nativePtr = nativeCreateDecoder(parcelFileDescriptor.fd)
            if (nativePtr == 0L) {
                Logger2.e("failed to create native decoder $uri", tag = "GifDecoderBinding")
                // The descriptor is closed here because no decoder was built to take ownership of
                // it.
                parcelFileDescriptor.close()
                nullRaiser.raise(null)
            }
            // From here the decoder owns both the descriptor and the native pointer and frees them
            // in its close.
            val decoder = NativeGifDecoder(parcelFileDescriptor, nativePtr)
            releasable.complete()
            decoder
        } catch (error: CancellationException) {
            releasable.complete()
            extractRaisedValue(error, releasable)
        } catch (error: Throwable) {
            // Any other throwable still completes the releasable, then always propagates, fatal or
            // not.
            releasable.complete()
            ErrorReporter.rethrowIfFatal(error)
            throw error
        }
    }

    // Returns null when any step raises; raise(null) ends the block with that result.
    @JvmStatic
    fun decodeMetadata(context: Context, uri: String): GifMetadata? {
        val releasable = Releasable()
        return try {
            val nullRaiser = NullRaiser(releasable)
            val parcelFileDescriptor = try {
                BarcodeWriterBase.openParcelFileDescriptor(nullRaiser, context, uri)
                    ?: nullRaiser.raise(null)
            } catch (error: Throwable) {
                ErrorReporter.rethrowIfFatal(error)
                Logger2.d("failed get file descriptor $uri", "GifDecoderBinding", error)
                nullRaiser.raise(null)
            }
            val result = try {
                // A throw and a null return are treated alike: both close the descriptor and end
                // with a null result.
                nativeDecodeMetadata(parcelFileDescriptor.fd)
            } catch (error: Throwable) {
                ErrorReporter.rethrowIfFatal(error)
                Logger2.d("failed decode metadata $uri", "GifDecoderBinding", error)
                parcelFileDescriptor.close()
                nullRaiser.raise(null)
            }
                ?: run {
                    parcelFileDescriptor.close()
                    nullRaiser.raise(null)
                }
            // Rewinding makes deserialization start at position zero wherever the native side left
            // the buffer's position.
            result.rewind()
            // The descriptor is no longer needed once the bytes are in hand, so it is closed
            // before the slower deserialization.
            parcelFileDescriptor.close()
            val metadata = try {
                val format = C_2.a(MappingFunction(2))
                // The native bytes are copied into a BufferSegment so the serialization format can
                // read them; a malformed payload is logged and yields null.
                val buffer = BufferSegment()
                buffer.write(result)
                format.decode(buffer, GifMetadata.serializer())
            } catch (error: Throwable) {
                ErrorReporter.rethrowIfFatal(error)
                Logger2.d("failed decode from byte buffer $uri", "GifDecoderBinding", error)
                nullRaiser.raise(null)
            }
            releasable.complete()
            metadata
        } catch (error: CancellationException) {
            releasable.complete()
            extractRaisedValue(error, releasable)
        } catch (error: Throwable) {
            releasable.complete()
            ErrorReporter.rethrowIfFatal(error)
            throw error
        }
    }

    /**
     * Resolved from the native library loaded in init.
     */
    private external fun nativeCreateDecoder(fd: Int): Long

    private external fun nativeDecodeMetadata(fd: Int): ByteBuffer?
}

/*
 * Coroutine body that copies the extractor's current sample into a packet's buffer, fills in the
 * packet's track, timestamp, flags and size, and then advances the extractor. Results come back as
 * an Either: Right(Unit) on success and Left on cancellation, so callers inspect the value rather
 * than catch. It shares the Demuxer's MediaExtractor, its per-track timestamps and its started and
 * position fields with the seek and advance coroutines, so the order of calls on one Demuxer
 * decides which sample is read.
 */
package extractor;


import android.media.MediaExtractor;
import android.os.Build;

import app.datatypes.ByteUnit;
import app.datatypes.DataSizes;

import app.scope.BitFlags;

import arrow.core.Either;
import arrow.core.NonFatalOrThrowKt;
import buffers.BufferData;

import errors.ReadError;
import errors.SampleSizeMismatch;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.CoroutineScope;

import packet.InputPacket;
import packet.PacketFlag;

import packetflags.PacketFlags;

import packets.MutableInputPacket;

public final class ReadSampleDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InputPacket state;
    public final Demuxer extractor;

    public ReadSampleDataCoroutine(InputPacket inputPacket, Demuxer extractor, Continuation continuation) {
        super(2, continuation);
        this.state = inputPacket;
        this.extractor = extractor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ReadSampleDataCoroutine(state, extractor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadSampleDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
          .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final InputPacket state = this.state;
        // Errors are handed to raise.d, and raise.a is called on every exit path below.
        q4.a_2 raise = new q4.a_2();
        // Read failures are raised into the returned result instead of being thrown.
        try {
            try {
                BufferData data = ((MutableInputPacket) state).buffer.data;
                Demuxer demuxer = this.extractor;
                // getSampleSize only exists from API 28, so older devices skip this size check.
                if (Build.VERSION.SDK_INT >= 28) {
                    long sampleSize = demuxer.extractor.getSampleSize();
                    long remaining = data.byteBuffer.remaining();
                    // For example, a 4096-byte sample with only 1024 bytes left in the buffer is
                    // rejected before anything is written into the buffer.
                    if (sampleSize > remaining) {
                        ByteUnit unit = ByteUnit.BYTES;
                        DataSizes.checkSize(sampleSize);
                        DataSizes.checkSize(remaining);
                        raise.d(new SampleSizeMismatch(sampleSize, remaining));
                        throw null;
                    }
                }
                MediaExtractor mediaExtractor = demuxer.extractor;
                int sampleTrackIndex = mediaExtractor.getSampleTrackIndex();
                ((MutableInputPacket) state).trackIndex = sampleTrackIndex;
                // If demuxer.timestamps has an entry for the track, that entry supplies the
                // offset; a track with no entry uses a zero offset.
                Duration duration = (Duration) demuxer.timestamps.f(((MutableInputPacket) state).trackIndex);
                long offset;
                if (duration != null) {
                    offset = duration.rawValue;
                } else {
                    offset = 0L;
                }
                // getSampleTime is in microseconds and is converted to a Duration before
                // Duration.p combines it with the offset.
                long pts = Duration.p(DurationKt.toDuration(mediaExtractor.getSampleTime(), DurationUnit.MICROSECONDS), offset);
                ((MutableInputPacket) state).pts = pts;
                // The sample is written at data.offset inside the buffer. A negative return means
                // no sample was available, and that case is treated as end of stream.
                int readSampleData = mediaExtractor.readSampleData(data.byteBuffer, data.offset);
                boolean endOfStream;
                if (readSampleData < 0) {
                    endOfStream = true;
                } else {
                    endOfStream = false;
                }
                int flags = PacketFlags.fromSampleFlags(mediaExtractor.getSampleFlags(), endOfStream);
                ((MutableInputPacket) state).flags = flags;
                // For example, a packet for which Duration.d(pts, position) is negative gets
                // PacketFlag(8) and leaves started set. The first packet for which it is not
                // negative clears started, so no later packet is checked here.
                if (demuxer.started) {
                    // Flag samples that precede the seek position.
                    if (Duration.d(((MutableInputPacket) state).pts, demuxer.position) < 0) {
                        ((MutableInputPacket) state).flags = BitFlags.set(((MutableInputPacket) state).flags, new PacketFlag(8));
                    } else {
                        demuxer.started = false;
                    }
                }
                if (endOfStream) {
                    // At end of stream the buffer size is zero, so the packet carries no payload
                    // next to its flags.
                    data.size = 0L;
                } else {
                    data.size = DataSizes.toBytes(readSampleData, ByteUnit.BYTES);
                }
                // Advancing happens only after a read that succeeded, so a failed read leaves the
                // same sample current for the next attempt.
                mediaExtractor.advance();
            } catch (Throwable e) {
                // nonFatalOrThrow rethrows fatal errors; every other failure is wrapped in a
                // ReadError.
                NonFatalOrThrowKt.nonFatalOrThrow(e);
                raise.d(new ReadError(e));
                throw null;
            }
            Unit unit = Unit.INSTANCE;
            raise.a();
            return new Either.Right(unit);
        } catch (CancellationException e) {
            raise.a();
            // On cancellation the Left holds whatever d4.f_2.O returns for the exception and
            // raise, rather than the exception being thrown.
            Object raised = d4.f_2.O(e, raise);
            return new Either.Left(raised);
        } catch (Throwable e) {
            raise.a();
            // Any other throwable is passed to nonFatalOrThrow and then rethrown to the caller.
            NonFatalOrThrowKt.nonFatalOrThrow(e);
            throw e;
        }
    }
}

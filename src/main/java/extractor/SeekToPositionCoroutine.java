/*
 * Coroutine body that seeks the Demuxer's MediaExtractor to a requested position after subtracting
 * one offset derived from every stored per-track timestamp. It walks the slot storage of
 * demuxer.timestamps group by group and folds each stored Duration into a single value. It then
 * converts the adjusted position to microseconds for seekTo. position is the target held as a raw
 * Duration value.
 */
package extractor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.CoroutineScope;

import s.v_2;

public final class SeekToPositionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long position;
    public final Demuxer extractor;
    public SeekToPositionCoroutine(Demuxer extractor, long j, Continuation continuation) {
        super(2, continuation);
        this.extractor = extractor;
        this.position = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new SeekToPositionCoroutine(extractor, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekToPositionCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long j;
        
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Demuxer extractor = this.extractor;
        // When timestamps.e is zero, the walk is skipped and j stays zero.
        if (extractor.timestamps.e == 0) {
            j = 0L;
        } else {
            // The fold starts from Duration.M and merges each stored value into j through
            // kk.d_2.d.
            j = Duration.M;
            v_2 timestamps = extractor.timestamps;
            Object[] values = timestamps.c;
            long[] metadata = timestamps.a;
            // metadata holds one long per group of eight slots. For example, with a length of 3,
            // lastGroup is 1, so groups 0 and 1 are read.
            int lastGroup = metadata.length - 2;
            // Walks the occupied slots of the map and folds every stored offset into one.
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // A group whose word fails this test is skipped without looking at any of its
                    // slots.
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // The shift gives 0 while group is below lastGroup and 1 when group equals
                        // lastGroup, so earlier groups scan 8 slots and the last group scans 7.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // Each byte of the word stands for one slot, lowest byte first, and a
                            // byte below 128 marks a slot whose value is read. The value sits at
                            // index group * 8 + slot; for example, group 1 slot 2 reads
                            // values[10].
                            if ((0xffL & slots) < 128L) {
                                long value = ((Duration) values[(group << 3) + slot]).rawValue;
                                j = ((Duration) kk.d_2.d(new Duration(j), new Duration(value))).rawValue;
                            }
                            slots >>= 8;
                        }
                        // Only the last group scans fewer than 8 slots, so the walk ends there.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        long minus = Duration.q(this.position, j);
        // Mode 0 is MediaExtractor.SEEK_TO_PREVIOUS_SYNC, so the extractor lands on a sync sample
        // at or before the adjusted time.
        extractor.extractor.seekTo(Duration.t(minus, DurationUnit.MICROSECONDS), 0);
        return Unit.INSTANCE;
    }
}

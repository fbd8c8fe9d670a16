/*
 * Carries the paused state of DefaultExportManager.exportSegment. When resumed, it places the
 * result in spill, sets bit 31 of labelBits and re-enters exportSegment with two nulls and this
 * object as the continuation.
 */
package app.export4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportSegmentContinuation extends ContinuationImpl
    {
    public ExportSegmentContinuation(DefaultExportManager m, ContinuationImpl cont)
        {
        super(cont);
        manager = m;
        }

    @Override
    public final Object invokeSuspend(Object r)
        {
        this.spill = r;
        labelBits |= Integer.MIN_VALUE;
        return manager.exportSegment
            (null, null, this);
        }

    public int labelBits;
    public Object spill;
    public final DefaultExportManager manager;
    }

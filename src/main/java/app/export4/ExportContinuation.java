/*
 * Carries the paused state of DefaultExportManager.export: the manager, a long spill slot and an
 * ExportConfig slot. When resumed, invokeSuspend stores the result, sets the sign bit of labelBits
 * and calls export again with two nulls and this object as the continuation.
 */
package app.export4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import export.ExportConfig;

/**
 * Resumption continuation
 * for {@link DefaultExportManager#export}
 * when their internal methods yield.
 */
public final class ExportContinuation extends ContinuationImpl
    {
    public ExportContinuation(DefaultExportManager m, ContinuationImpl cont)
        {
        super(cont);
        manager = m;
        }

    @Override
    public final Object invokeSuspend(Object r)
        {
        this.resultData = r;
        // Only bit 31 is set. For example, labelBits 1 becomes 0x80000001.
        labelBits |= Integer.MIN_VALUE;
        return manager.export
            (null, null, this);
        }

    public int labelBits;
    public Object resultData;
    public final DefaultExportManager manager;
    public long spillLong;
    public ExportConfig config;
    }

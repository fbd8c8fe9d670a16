/*
 * Runs one of two start-up jobs chosen by kind: kind 0 makes a single static call, and any other
 * kind loads emoji data inside a trace section when the loader is configured.
 */
package app.analytics.tasks;

import android.os.Trace;

import app.emoji.EmojiLoader;
import app.trace.TraceGuard;

public final class WarmUpTask implements Runnable {

    public final int kind;

    public WarmUpTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.google.android.gms.internal.measurement.V1_2.e();
                break;
            default:
                try {
                    int traceLevel = TraceGuard.level;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiLoader.isConfigured()) {
                        EmojiLoader.get().load();
                    }
                } catch (Throwable t) {
                    // The section is ended before the throwable is rethrown, so the trace stays
                    // balanced on failure as well as on success.
                    int traceLevel = TraceGuard.level;
                    Trace.endSection();
                    throw t;
                }
                Trace.endSection();
                break;
        }
    }
}

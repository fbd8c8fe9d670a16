/*
 * Builds a completion log line for a Suspendable on demand; the text is only assembled when invoke
 * runs.
 */
package app.messages;

import app.initialization.Suspendable;

import kotlin.jvm.functions.Function0;

public final class CompletedMessageSupplier implements Function0 {
    public final long duration;
    public final Suspendable suspendable;

    public CompletedMessageSupplier(Suspendable suspendable, long j) {
        this.suspendable = suspendable;
        this.duration = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The elapsed text comes from kotlin.time.a_2.u, which receives the raw long as stored.
        String elapsed = kotlin.time.a_2.u(this.duration);
        return "Completed: " + this.suspendable + " in " + elapsed;
    }
}

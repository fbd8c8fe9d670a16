/*
 * Choreographer frame callback that resumes a waiting coroutine when the next frame arrives, in a
 * mode chosen by kind. Kinds 0 and 1 both resume the continuation undispatched on the
 * HandlerDispatcher in payload, with the frame time in nanoseconds as the value. Any other kind
 * treats payload as a Function1. It applies that function to the frame time and resumes with its
 * return value, or with a failure wrapping what it threw.
 */
package app.glrender;

import android.view.Choreographer;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcher;

import kotlin.Unit;

public final class FrameResumer implements Choreographer.FrameCallback {
    public final int kind;
    public final CancellableContinuation continuation;
    public final Object payload;

    /**
     * payload must match kind, a HandlerDispatcher for 0 or 1 and a Function1 otherwise, or
     * doFrame throws ClassCastException.
     */
    public FrameResumer(CancellableContinuation cancellableContinuationImpl, Object payload, int kind) {
        this.kind = kind;
        this.continuation = cancellableContinuationImpl;
        this.payload = payload;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        CancellableContinuation cancellableContinuationImpl = this.continuation;
        Object obj = this.payload;
        switch (this.kind) {
            case 0:
                Long l = Long.valueOf(frameTimeNanos);
                // resumeUndispatched runs the resumed code directly inside doFrame when the
                // continuation would otherwise be dispatched to this same dispatcher.
                cancellableContinuationImpl.resumeUndispatched((HandlerDispatcher) obj, l);
                return;
            case 1:
                Long l2 = Long.valueOf(frameTimeNanos);
                cancellableContinuationImpl.resumeUndispatched((HandlerDispatcher) obj, l2);
                return;
            default:
                Unit exportInstagramError = Unit.INSTANCE;
                // Catching Throwable makes sure the continuation is still resumed, as a failure,
                // when the function throws, instead of staying suspended.
                try {
                    Result.Companion companion = Result.Companion;
                    obj = ((Function1) obj).invoke(Long.valueOf(frameTimeNanos));
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    obj = ResultKt.createFailure(th);
                }
                cancellableContinuationImpl.resumeWith(obj);
                return;
        }
    }
}

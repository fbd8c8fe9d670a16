/*
 * Coroutine body that wakes the GL rendering thread of a GLTextureView held weakly by a
 * SessionHolder. invoke unboxes its first argument as an int, builds a fresh instance sharing the
 * same holder and runs it at once; the body never reads that int.
 */
package app.debug;

import kotlin.ResultKt;

import glview.GLTextureView;
import glview.GLThread;
import glview.OwnerLock;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import session.SessionHolder;

public final class FlushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionHolder holder;

    public FlushCoroutine(SessionHolder holder, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.holder = holder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new FlushCoroutine(this.holder, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int intValue = ((Number) value).intValue();
        return ((FlushCoroutine) this.create(Integer.valueOf(intValue), (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The view is reached only through a weak reference, so a collected view makes this a
        // no-op.
        GLTextureView view = (GLTextureView) ((WeakReference) this.holder.reference).get();
        if (view != null) {
            GLThread thread = view.glThread;
            OwnerLock lock = GLTextureView.sGLThreadManager;
            // The flag is set under the thread manager's shared lock so that notifyAll wakes any
            // thread waiting on that lock, which can then see wakeRequested.
            synchronized (lock) {
                thread.wakeRequested = true;
                lock.notifyAll();
            }
        }
        return Unit.INSTANCE;
    }
}

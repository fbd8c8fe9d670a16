package app.debug;

import app.util3.s_2;

import glview.GLTextureView;
import glview.GLThread;
import glview.OwnerLock;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines5.j;

import session.SessionHolder;

public final class FlushCoroutine extends j implements Function2 {
    public final SessionHolder holder;

    public FlushCoroutine(SessionHolder holder, mk.a_2 completion) {
        super(2, completion);
        this.holder = holder;
    }

    @Override
    public final mk.a_2 create(Object value, mk.a_2 completion) {
        return new FlushCoroutine(this.holder, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The int is passed to create, which ignores it.
        int intValue = ((Number) value).intValue();
        return ((FlushCoroutine) this.create(Integer.valueOf(intValue), (mk.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(result);
        GLTextureView view = (GLTextureView) ((WeakReference) this.holder.reference).get();
        // The view is held weakly; once it is collected, nothing is woken.
        if (view != null) {
            GLThread thread = view.glThread;
            OwnerLock lock = GLTextureView.sGLThreadManager;
            // Setting the flag under the shared lock lets a woken waiter see it. notifyAll must
            // also be called while holding that lock.
            synchronized (lock) {
                thread.wakeRequested = true;
                lock.notifyAll();
            }
        }
        return Unit.a;
    }
}

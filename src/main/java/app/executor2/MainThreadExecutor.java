/*
 * Bundles a main-looper Handler, a SerialExecutor built on the given ExecutorService, and a
 * coroutine dispatcher over that same SerialExecutor. post hands work to the SerialExecutor, not
 * to the Handler.
 */
package app.executor2;

import app.analytics.tasks.MainLooperTask;
import app.executor.SerialExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class MainThreadExecutor {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run before the constructor body, so this task receives the object while
     * executor and dispatcher are still null.
     */
    public final MainLooperTask mainPoster = new MainLooperTask(this, 1);
    public final SerialExecutor executor;
    public final CoroutineDispatcher dispatcher;

    public MainThreadExecutor(ExecutorService executor) {
        this.executor = new SerialExecutor(executor);
        // The dispatcher wraps the serial executor, not the raw service, so coroutines and posted
        // runnables share one queue.
        this.dispatcher = ExecutorsKt.from(this.executor);
    }

    public final void post(Runnable runnable) {
        executor.execute(runnable);
    }
}

/*
 * Runnable that runs its PageIndexResult's process step and can post work to the Android main
 * thread. A single Handler bound to the main looper is created lazily and shared by every
 * instance. postOnMain wraps this poster and the given object in an ActionDispatcher and queues it
 * there.
 */
package app.threading;

import app.actions.ActionDispatcher;
import app.channels.ChannelForwarder;
import app.storage2.PageIndexResult;
import app.ui.common.BannerFactory;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadPoster implements Runnable {
    public static Handler mainHandler;
    public final PageIndexResult worker;
    /**
     * Starts at 1; it is volatile, so a write on one thread is visible to readers on other
     * threads.
     */
    public volatile int generation = 1;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean finished = new AtomicBoolean();
    /**
     * Field initializers run before the constructor body, so this is built while worker is still
     * null.
     */
    public final ChannelForwarder scheduler = new ChannelForwarder(this, new BannerFactory(this, 4), 1);

    public MainThreadPoster(PageIndexResult pageIndexResult) {
        this.worker = pageIndexResult;
    }

    public final void postOnMain(Object obj) {
        Handler handler;
        // The main-thread handler is created lazily and shared by all instances
        synchronized (MainThreadPoster.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        // Handler.post only queues the work on the main thread's message queue, so this returns
        // without waiting for it to run.
        handler.post(new ActionDispatcher(24, this, obj, false));
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.worker.process();
    }
}

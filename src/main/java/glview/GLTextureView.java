/*
 * Hosts OpenGL rendering in a TextureView by driving a GLThread, with the view acting as its own
 * SurfaceTextureListener. Configuration setters must run before setRenderer, which fills in a
 * default config chooser and EGL factories, then creates and starts the thread. Surface, size and
 * render requests reach the thread through its fields, written under the shared static lock and
 * followed by notifyAll. Several callbacks then wait on that lock until the thread reacts.
 * Detaching stops the thread, and reattaching builds a new one.
 */
package glview;

import app.analytics.tasks.MultiPlugin;
import app.channel.ChannelSink;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnLayoutChangeListener {
    /**
     * One lock serves every instance. All reads and writes of GLThread fields in this class hold
     * it, and the waits here rely on notifyAll calls on it.
     */
    public static final OwnerLock sGLThreadManager = new OwnerLock();
    /**
     * Each GLThread is given this weak reference rather than the view itself.
     */
    public final WeakReference threadRef = new WeakReference(this);
    /**
     * Listeners in this list receive each surface callback after this view has finished its own
     * handshake with the thread.
     */
    public final ArrayList surfaceTextureListeners = new ArrayList();
    public int debugFlags;
    public boolean detached;
    public ConfigChooser eglConfigChooser;
    public int eglContextClientVersion;
    public EGLContextFactory eglContextFactory;
    public EGLWindowSurfaceFactory eglWindowSurfaceFactory;
    public boolean preserveEGLContextOnPause;
    public GLThread glThread;
    public GLRenderer renderer;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * The EGL setup setters and setRenderer call this, so they throw once a thread exists; a
     * second setRenderer call throws too.
     */
    public final void checkRenderThreadState() {
        if (this.glThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
    }

    public final void onWindowResize(int width, int height) {
        GLThread thread = this.glThread;
        // A null glThread throws NullPointerException here, so a resize before setRenderer fails.
        thread.getClass();
        OwnerLock lock = sGLThreadManager;
        synchronized (lock) {
            thread.width = width;
            thread.height = height;
            thread.sizeChanged = true;
            thread.requestRender = true;
            thread.renderComplete = false;
            lock.notifyAll();
            // The caller blocks until the thread finishes a frame at the new size. It stops
            // waiting early if the thread exits, pauses, lacks a context or surface, or is not
            // ready to draw. An interrupt only restores the interrupt status.
            while (!thread.exited && !thread.paused && !thread.renderComplete && thread.haveEglContext && thread.haveEglSurface && thread.readyToDraw()) {
                try {
                    sGLThreadManager.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Stops a thread that is still running when the view is collected, and calls super.finalize
     * even if stopping throws.
     */
    @Override
    public final void finalize() throws Throwable {
        try {
            GLThread thread = this.glThread;
            if (thread != null) {
                thread.requestExitAndWait();
            }
        } finally {
            super.finalize();
        }
    }

    public int getDebugFlags() {
        return this.debugFlags;
    }

    public boolean getPreserveEGLContextOnPause() {
        return this.preserveEGLContextOnPause;
    }

    public int getRenderMode() {
        GLThread thread = this.glThread;
        thread.getClass();
        // The mode is read under the shared lock, like every other thread field in this class.
        synchronized (sGLThreadManager) {
            return thread.renderMode;
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new thread is built only after a detach and only when a renderer is set. It takes over
        // the old thread's mode, and setRenderMode is called only when that mode is not 1.
        if (this.detached && this.renderer != null) {
            GLThread thread = this.glThread;
            int renderMode = 1;
            if (thread != null) {
                synchronized (sGLThreadManager) {
                    renderMode = thread.renderMode;
                }
            }
            GLThread newThread = new GLThread(this.threadRef);
            this.glThread = newThread;
            if (renderMode != 1) {
                newThread.setRenderMode(renderMode);
            }
            this.glThread.start();
        }
        // Cleared on every attach, so the first attach after setRenderer never builds a second
        // thread.
        this.detached = false;
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        GLThread thread = this.glThread;
        if (thread != null) {
            // The old thread is fully stopped before detached is set, so a following attach starts
            // from a finished thread.
            thread.requestExitAndWait();
        }
        this.detached = true;
        super.onDetachedFromWindow();
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        getSurfaceTexture();
        // The size comes from the new bounds; for example, left 0 and right 1080 give a width of
        // 1080.
        onWindowResize(right - left, bottom - top);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        GLThread thread = this.glThread;
        thread.getClass();
        OwnerLock lock = sGLThreadManager;
        synchronized (lock) {
            thread.hasSurface = true;
            lock.notifyAll();
            // Returns only once the thread stops waiting for a surface or exits. It then pushes
            // the size and forwards the event.
            while (thread.waitingForSurface && !thread.exited) {
                try {
                    sGLThreadManager.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        onWindowResize(width, height);
        Iterator it = this.surfaceTextureListeners.iterator();
        while (it.hasNext()) {
            ((TextureView.SurfaceTextureListener) it.next()).onSurfaceTextureAvailable(surfaceTexture, width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLThread thread = this.glThread;
        thread.getClass();
        OwnerLock lock = sGLThreadManager;
        synchronized (lock) {
            thread.hasSurface = false;
            lock.notifyAll();
            // Waits until the thread is back to waiting for a surface, so it has stopped using
            // this surface before true is returned. Returning true lets TextureView release the
            // SurfaceTexture.
            while (!thread.waitingForSurface && !thread.exited) {
                try {
                    sGLThreadManager.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        Iterator it = this.surfaceTextureListeners.iterator();
        while (it.hasNext()) {
            ((TextureView.SurfaceTextureListener) it.next()).onSurfaceTextureDestroyed(surface);
        }
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        onWindowResize(width, height);
        Iterator it = this.surfaceTextureListeners.iterator();
        while (it.hasNext()) {
            ((TextureView.SurfaceTextureListener) it.next()).onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        GLThread thread = this.glThread;
        thread.getClass();
        OwnerLock lock = sGLThreadManager;
        synchronized (lock) {
            // A frame update only asks for another render and returns without waiting.
            thread.requestRender = true;
            lock.notifyAll();
        }
        Iterator it = this.surfaceTextureListeners.iterator();
        while (it.hasNext()) {
            ((TextureView.SurfaceTextureListener) it.next()).onSurfaceTextureUpdated(surface);
        }
    }

    public void setDebugFlags(int debugFlags) {
        this.debugFlags = debugFlags;
    }

    public void setEGLConfigChooser(ConfigChooser configChooser) {
        checkRenderThreadState();
        this.eglConfigChooser = configChooser;
    }

    public void setEGLContextClientVersion(int version) {
        checkRenderThreadState();
        this.eglContextClientVersion = version;
    }

    public void setEGLContextFactory(EGLContextFactory contextFactory) {
        checkRenderThreadState();
        this.eglContextFactory = contextFactory;
    }

    public void setEGLWindowSurfaceFactory(EGLWindowSurfaceFactory surfaceFactory) {
        checkRenderThreadState();
        this.eglWindowSurfaceFactory = surfaceFactory;
    }

    public void setGLWrapper(GLWrapper glWrapper) {
    }

    public void setPreserveEGLContextOnPause(boolean p) {
        this.preserveEGLContextOnPause = p;
    }

    public void setRenderMode(int renderMode) {
        // Throws NullPointerException before setRenderer, since no thread exists yet.
        this.glThread.setRenderMode(renderMode);
    }

    public void setRenderer(GLRenderer renderer) {
        checkRenderThreadState();
        // Only the parts left unset get defaults, and the default chooser asks for a depth buffer.
        if (this.eglConfigChooser == null) {
            this.eglConfigChooser = new EglConfigChooser(this, true);
        }
        if (this.eglContextFactory == null) {
            this.eglContextFactory = new ChannelSink(this, 22);
        }
        if (this.eglWindowSurfaceFactory == null) {
            this.eglWindowSurfaceFactory = new MultiPlugin(23);
        }
        this.renderer = renderer;
        GLThread thread = new GLThread(this.threadRef);
        this.glThread = thread;
        thread.start();
    }

    public void setEGLConfigChooser(boolean needDepth) {
        setEGLConfigChooser(new EglConfigChooser(this, needDepth));
    }
}

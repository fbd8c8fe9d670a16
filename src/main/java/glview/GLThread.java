/*
 * Runs a render loop in two halves. Under the shared lock it turns the view's requests (exit,
 * pause, surface present, size, render) into EGL setup and teardown, and it waits until drawing is
 * possible. Outside the lock it makes the window surface if needed, calls the renderer's
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame in that order, and swaps buffers. Swap
 * results go back into the locked half: a lost context tears down both EGL objects, and any other
 * error marks the surface bad. The context must exist before a surface is made, and startEgl
 * always leaves eglSurface null.
 */
package glview;

import android.util.Log;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * GLTextureView's render thread. It owns the EGL display, context and window surface, and calls the
 * view's GLRenderer. Every flag below is read and written under GLTextureView.sGLThreadManager; the
 * view sets the requests (hasSurface, requestPaused, requestRender, the size) and waits on the
 * thread's answers (waitingForSurface, paused, renderComplete, exited).
 */
public final class GLThread extends Thread {
    /**
     * Held weakly so the thread does not keep the view alive; every use reads it again and checks
     * for null.
     */
    public final WeakReference viewRef;
    public boolean shouldExit;
    public boolean exited;
    public boolean requestPaused;
    public boolean paused;
    public boolean hasSurface;
    /**
     * Set when making the surface or swapping fails; it keeps readyToDraw false until the view
     * loses its surface, which clears it.
     */
    public boolean surfaceIsBad;
    public boolean waitingForSurface;
    public boolean haveEglContext;
    public boolean haveEglSurface;
    public boolean wantRenderNotification;
    public boolean renderComplete;
    /**
     * Starts true so the first ready pass copies width and height into the loop's w and h and asks
     * for a render notification.
     */
    public boolean sizeChanged = true;
    /**
     * Starts true so that even in render mode 0 the first frame is drawn once everything else is
     * ready.
     */
    public boolean requestRender = true;
    public int width;
    public int height;
    // 1 renders continuously, 0 only when a render is requested.
    public int renderMode = 1;
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    public GLThread(WeakReference viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void run() {
        setName("GLThread " + getId());
        try {
            guardedRun();
        } catch (InterruptedException unused) {
            // Interrupted: the thread ends.
        } finally {
            OwnerLock lock = GLTextureView.sGLThreadManager;
            synchronized (lock) {
                this.exited = true;
                lock.notifyAll();
            }
        }
    }

    private void guardedRun() throws InterruptedException {
        OwnerLock lock = GLTextureView.sGLThreadManager;
        this.haveEglContext = false;
        this.haveEglSurface = false;
        this.wantRenderNotification = false;
        try {
            boolean createEglContext = false;
            boolean createEglSurface = false;
            boolean lostEglContext = false;
            // Shadows the field: this local means onSurfaceChanged is still owed, while the field
            // is the view's request.
            boolean sizeChanged = false;
            boolean wantRenderNotification = false;
            boolean doRenderNotification = false;
            int w = 0;
            int h = 0;
            while (true) {
                synchronized (lock) {
                    while (true) {
                        if (this.shouldExit) {
                            return;
                        }
                        boolean pausing = false;
                        if (this.paused != this.requestPaused) {
                            // pausing is true only on the pass where paused goes from false to
                            // true, so the release below happens once per pause.
                            pausing = this.requestPaused;
                            this.paused = this.requestPaused;
                            lock.notifyAll();
                        }
                        // Set after a swap reported EGL_CONTEXT_LOST; tearing down here lets the
                        // next ready pass call startEgl and onSurfaceCreated again.
                        if (lostEglContext) {
                            stopEglSurfaceLocked();
                            stopEglContextLocked();
                            lostEglContext = false;
                        }
                        // Pausing gives up the surface, and the context unless the view keeps it.
                        if (pausing && this.haveEglSurface) {
                            stopEglSurfaceLocked();
                        }
                        if (pausing && this.haveEglContext) {
                            GLTextureView view = (GLTextureView) this.viewRef.get();
                            if (view == null || !view.preserveEGLContextOnPause) {
                                stopEglContextLocked();
                            }
                        }
                        if (!this.hasSurface && !this.waitingForSurface) {
                            if (this.haveEglSurface) {
                                stopEglSurfaceLocked();
                            }
                            this.waitingForSurface = true;
                            // Cleared so that a replacement surface gets a fresh try after an
                            // earlier failure.
                            this.surfaceIsBad = false;
                            lock.notifyAll();
                        }
                        if (this.hasSurface && this.waitingForSurface) {
                            this.waitingForSurface = false;
                            lock.notifyAll();
                        }
                        // Set one loop after a frame that followed a size change was swapped, so
                        // renderComplete is only raised after that frame is on screen.
                        if (doRenderNotification) {
                            this.wantRenderNotification = false;
                            doRenderNotification = false;
                            this.renderComplete = true;
                            lock.notifyAll();
                        }
                        if (readyToDraw()) {
                            if (!this.haveEglContext) {
                                startEgl();
                                this.haveEglContext = true;
                                createEglContext = true;
                                lock.notifyAll();
                            }
                            // A new surface always owes onSurfaceChanged; w and h keep the last
                            // size copied from the fields.
                            if (this.haveEglContext && !this.haveEglSurface) {
                                this.haveEglSurface = true;
                                createEglSurface = true;
                                sizeChanged = true;
                            }
                            if (this.haveEglSurface) {
                                if (this.sizeChanged) {
                                    sizeChanged = true;
                                    w = this.width;
                                    h = this.height;
                                    this.wantRenderNotification = true;
                                    createEglSurface = true;
                                    this.sizeChanged = false;
                                }
                                // Cleared only when a frame goes ahead, so in mode 0 each request
                                // yields exactly one frame.
                                this.requestRender = false;
                                lock.notifyAll();
                                if (this.wantRenderNotification) {
                                    wantRenderNotification = true;
                                }
                                break;
                            }
                        }
                        // Sleeps until another thread changes a flag and calls notifyAll; each
                        // flag change in this class is followed by one.
                        lock.wait();
                    }
                }

                // Runs without the lock, so the view is not blocked while EGL and the renderer
                // work.
                if (createEglSurface) {
                    if (!createEglSurface()) {
                        synchronized (lock) {
                            this.surfaceIsBad = true;
                            lock.notifyAll();
                        }
                        // createEglSurface stays true, but readyToDraw is now false, so the thread
                        // waits for the surface to be replaced before trying again.
                        continue;
                    }
                    createEglSurface = false;
                }
                // Fetched once per frame and cleared before the swap, so the thread holds no
                // strong reference while it blocks.
                GLTextureView view = (GLTextureView) this.viewRef.get();
                if (createEglContext) {
                    if (view != null) {
                        view.renderer.onSurfaceCreated();
                    }
                    createEglContext = false;
                }
                if (sizeChanged) {
                    if (view != null) {
                        view.renderer.onSurfaceChanged(w, h);
                    }
                    sizeChanged = false;
                }
                if (view != null) {
                    view.renderer.onDrawFrame();
                }
                view = null;
                // A successful swap counts as EGL_SUCCESS; otherwise the EGL error code is read.
                int swapError = this.egl.eglSwapBuffers(this.eglDisplay, this.eglSurface) ? EGL10.EGL_SUCCESS : this.egl.eglGetError();
                if (swapError == EGL11.EGL_CONTEXT_LOST) {
                    lostEglContext = true;
                } else if (swapError != EGL10.EGL_SUCCESS) {
                    Log.w("GLThread", "eglSwapBuffers failed: 0x" + Integer.toHexString(swapError));
                    synchronized (lock) {
                        this.surfaceIsBad = true;
                        lock.notifyAll();
                    }
                }
                if (wantRenderNotification) {
                    doRenderNotification = true;
                    wantRenderNotification = false;
                }
            }
        } finally {
            // Runs on exit, on return and on any exception, so the EGL objects are released
            // whichever way the loop ends.
            synchronized (lock) {
                stopEglSurfaceLocked();
                stopEglContextLocked();
            }
        }
    }

    /**
     * Drawing needs a surface of some size, no pause, and a render request unless the mode is
     * continuous (1).
     */
    public boolean readyToDraw() {
        // Called with the lock held. For example, a width of 0 during layout keeps the thread
        // waiting even with a surface present.
        return !this.paused && this.hasSurface && !this.surfaceIsBad && this.width > 0 && this.height > 0
            && (this.requestRender || this.renderMode == 1);
    }

    public void setRenderMode(int renderMode) {
        // Only 0 (on request) and 1 (continuous) are accepted.
        if (renderMode < 0 || renderMode > 1) {
            throw new IllegalArgumentException("renderMode");
        }
        OwnerLock lock = GLTextureView.sGLThreadManager;
        synchronized (lock) {
            this.renderMode = renderMode;
            lock.notifyAll();
        }
    }

    /**
     * Asks the thread to end and blocks until it has released its EGL objects and exited.
     */
    public void requestExitAndWait() {
        OwnerLock lock = GLTextureView.sGLThreadManager;
        synchronized (lock) {
            // The thread sees this at the top of its locked loop; its run method sets exited
            // whichever way it ends.
            this.shouldExit = true;
            lock.notifyAll();
            while (!this.exited) {
                try {
                    lock.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    // Gets the display, picks the view's config and makes its context.
    private void startEgl() {
        // Any failure here throws out of guardedRun before haveEglContext is set, so the thread
        // ends after its finally blocks.
        this.egl = (EGL10) EGLContext.getEGL();
        this.eglDisplay = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (this.eglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }
        if (!this.egl.eglInitialize(this.eglDisplay, new int[2])) {
            throw new RuntimeException("eglInitialize failed");
        }
        GLTextureView view = (GLTextureView) this.viewRef.get();
        if (view == null) {
            // With the view gone, the context stays null and the check below throws.
            this.eglConfig = null;
            this.eglContext = null;
        } else {
            this.eglConfig = view.eglConfigChooser.chooseConfig(this.egl, this.eglDisplay);
            this.eglContext = view.eglContextFactory.createContext(this.egl, this.eglDisplay, this.eglConfig);
        }
        if (this.eglContext == null || this.eglContext == EGL10.EGL_NO_CONTEXT) {
            this.eglContext = null;
            throw new RuntimeException("createContext failed: 0x" + Integer.toHexString(this.egl.eglGetError()));
        }
        // Leaves no surface, so the first createEglSurface has nothing to destroy.
        this.eglSurface = null;
    }

    // Makes a window surface on the view's SurfaceTexture and makes it current; false when either fails.
    private boolean createEglSurface() {
        // Drops any previous surface first; a size change comes back through here and recreates
        // the surface.
        destroyEglSurface();
        GLTextureView view = (GLTextureView) this.viewRef.get();
        this.eglSurface = view == null ? null
            : view.eglWindowSurfaceFactory.createWindowSurface(this.egl, this.eglDisplay, this.eglConfig, view.getSurfaceTexture());
        if (this.eglSurface == null || this.eglSurface == EGL10.EGL_NO_SURFACE) {
            return false;
        }
        // Binding the new surface and the context to this thread is what lets the renderer's GL
        // calls reach it.
        if (!this.egl.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext)) {
            Log.w("GLThread", "eglMakeCurrent failed: 0x" + Integer.toHexString(this.egl.eglGetError()));
            return false;
        }
        return true;
    }

    private void destroyEglSurface() {
        if (this.eglSurface != null && this.eglSurface != EGL10.EGL_NO_SURFACE) {
            // Unbinds before destroying so the surface is not current while it is freed.
            this.egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            GLTextureView view = (GLTextureView) this.viewRef.get();
            if (view != null) {
                view.eglWindowSurfaceFactory.destroySurface(this.egl, this.eglDisplay, this.eglSurface);
            }
        }
        this.eglSurface = null;
    }

    /**
     * The haveEglSurface guard makes repeated calls harmless; callers hold the lock.
     */
    private void stopEglSurfaceLocked() {
        if (this.haveEglSurface) {
            this.haveEglSurface = false;
            destroyEglSurface();
        }
    }

    /**
     * Destroys the context, then terminates the display, so the next startEgl begins from
     * eglInitialize; waiting threads are notified because haveEglContext changed.
     */
    private void stopEglContextLocked() {
        if (this.haveEglContext) {
            if (this.eglContext != null) {
                GLTextureView view = (GLTextureView) this.viewRef.get();
                if (view != null) {
                    view.eglContextFactory.destroyContext(this.egl, this.eglDisplay, this.eglContext);
                }
                this.eglContext = null;
            }
            if (this.eglDisplay != null) {
                this.egl.eglTerminate(this.eglDisplay);
                this.eglDisplay = null;
            }
            this.haveEglContext = false;
            GLTextureView.sGLThreadManager.notifyAll();
        }
    }
}

/*
 * Suspend lambda that creates an on-screen EGL window surface for a native window object, while a
 * ResultSink collects errors. It first checks that the window is one of the four Android types
 * that eglCreateWindowSurface accepts, then builds the surface from the display, config and
 * surface attributes. It returns an EglSurface on success, or raises a typed error on the sink and
 * throws FailureException. It never suspends.
 */
package app.config.attributes;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import effect2.ResultSink;

import errors.ErrorReporter;

import app.util3.FailureException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import surfaces.SurfaceAttributes;

public final class CreateWindowSurfaceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    /**
     * Held as Object because several window types are accepted, and its type is checked only when
     * the block runs.
     */
    public final Object nativeWindow;

    public final EglDisplay display;

    public final EglConfig config;

    public final SurfaceAttributes surfaceAttribs;

    public CreateWindowSurfaceCoroutine(Object window, EglDisplay eglDisplay, EglConfig eglConfig, SurfaceAttributes surfaceAttributes, Continuation continuation) {
        super(2, continuation);
        this.nativeWindow = window;
        this.display = eglDisplay;
        this.config = eglConfig;
        this.surfaceAttribs = surfaceAttributes;
    }

    /**
     * Each call copies the captured window, display, config and attributes into a fresh instance
     * bound to the given sink.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EglConfig eglConfig = this.config;
        SurfaceAttributes surfaceAttributes = this.surfaceAttribs;
        CreateWindowSurfaceCoroutine createWindowSurfaceCoroutine = new CreateWindowSurfaceCoroutine(this.nativeWindow, this.display, eglConfig, surfaceAttributes, continuation);
        createWindowSurfaceCoroutine.scope = value;
        return createWindowSurfaceCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object sinkArg, Object continuation) {
        return ((CreateWindowSurfaceCoroutine) create((ResultSink) sinkArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ResultSink sink = (ResultSink) this.scope;
        Object window = this.nativeWindow;
        // Surface, SurfaceView, SurfaceTexture and SurfaceHolder are the window types
        // EGL14.eglCreateWindowSurface takes. Any other object, including null, falls through to
        // WindowTypeNotSupported.
        if ((window instanceof Surface) || (window instanceof SurfaceView) || (window instanceof SurfaceTexture) || (window instanceof SurfaceHolder)) {
            EGLSurface surface = EGL14.eglCreateWindowSurface(this.display.display, this.config.config, window, this.surfaceAttribs.toAttribArray(), 0);
            ErrorReporter.checkError(sink, "Create window surface");
            if (surface != null) {
                return new EglSurface(this.display.display, surface);
            }
            // A null handle means creation failed, and the config and attributes are reported as
            // SurfaceCreate.
            sink.raise(new SurfaceCreate(this.config, this.surfaceAttribs));
            throw new FailureException(0);
        }
        // Reached only for unsupported window objects, and no EGL call is made on this path.
        sink.raise(new WindowTypeNotSupported(window));
        throw new FailureException(0);
    }
}

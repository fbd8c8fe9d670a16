/*
 * Suspend lambda that creates an off-screen pbuffer surface with EGL14.eglCreatePbufferSurface
 * from a display, config and surface attributes, while a ResultSink collects errors. On success it
 * wraps the handle with its display in an EglSurface. On a null handle it raises SurfaceCreate on
 * the sink and throws FailureException. It never suspends.
 */
package app.config.attributes;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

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

public final class CreatePbufferSurfaceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    public final EglDisplay display;

    public final EglConfig config;

    public final SurfaceAttributes surfaceAttribs;

    public CreatePbufferSurfaceCoroutine(EglDisplay eglDisplay, EglConfig eglConfig, SurfaceAttributes surfaceAttributes, Continuation continuation) {
        super(2, continuation);
        this.display = eglDisplay;
        this.config = eglConfig;
        this.surfaceAttribs = surfaceAttributes;
    }

    /**
     * create copies the captured display, config and attributes into a new instance bound to the
     * given sink, and invoke then runs that copy with Unit.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EglConfig eglConfig = this.config;
        SurfaceAttributes surfaceAttributes = this.surfaceAttribs;
        CreatePbufferSurfaceCoroutine createPbufferSurfaceCoroutine = new CreatePbufferSurfaceCoroutine(this.display, eglConfig, surfaceAttributes, continuation);
        createPbufferSurfaceCoroutine.scope = value;
        return createPbufferSurfaceCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object sinkArg, Object continuation) {
        return ((CreatePbufferSurfaceCoroutine) create((ResultSink) sinkArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ResultSink sink = (ResultSink) this.scope;
        // toAttribArray supplies the int list passed to EGL, and offset 0 means the list is read
        // from its first element.
        EGLSurface surface = EGL14.eglCreatePbufferSurface(this.display.display, this.config.config, this.surfaceAttribs.toAttribArray(), 0);
        // The check runs right after the native call and before the handle is tested, so the EGL
        // error state it reads belongs to this call.
        ErrorReporter.checkError(sink, "Create PBuffer Surface");
        if (surface != null) {
            return new EglSurface(this.display.display, surface);
        }
        // A null handle is reported as SurfaceCreate with the config and attributes that were
        // used, then FailureException stops the block.
        sink.raise(new SurfaceCreate(this.config, this.surfaceAttribs));
        throw new FailureException(0);
    }
}

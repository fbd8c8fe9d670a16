/*
 * Suspend lambda that creates an EGL rendering context through EGL14.eglCreateContext while a
 * ResultSink collects errors. It builds the attribute list from EglContextAttributes and shares
 * objects with an optional existing EglContext. It then checks the EGL error state through
 * ErrorReporter. On success it returns a new EglContext that wraps the handle with its display and
 * config; otherwise it raises ContextCreate on the sink and throws FailureException. It never
 * suspends.
 */
package app.config.attributes;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

import effect2.ResultSink;

import errors.ErrorReporter;

import app.util3.FailureException;

import java.util.Iterator;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CreateContextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    public final EglDisplay display;

    public final EglConfig config;

    public final EglContextAttributes attribs;

    public final EglContext sharedContext;

    /**
     * Arity 2 matches the (ResultSink, Continuation) shape of invoke.
     */
    public CreateContextCoroutine(EglDisplay eglDisplay, EglConfig eglConfig, EglContextAttributes eglContextAttributes, EglContext eglContext, Continuation continuation) {
        super(2, continuation);
        this.display = eglDisplay;
        this.config = eglConfig;
        this.attribs = eglContextAttributes;
        this.sharedContext = eglContext;
    }

    /**
     * Each call copies the captured display, config, attributes and shared context into a fresh
     * instance bound to the given sink, so every run has its own scope.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EglContextAttributes eglContextAttributes = this.attribs;
        EglContext eglContext = this.sharedContext;
        CreateContextCoroutine createContextCoroutine = new CreateContextCoroutine(this.display, this.config, eglContextAttributes, eglContext, continuation);
        createContextCoroutine.scope = value;
        return createContextCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object sinkArg, Object continuation) {
        return ((CreateContextCoroutine) create((ResultSink) sinkArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ResultSink sink = (ResultSink) this.scope;
        EGLDisplay eglDisplay = this.display.display;
        EglContext eglContext = this.sharedContext;
        // A null sharedContext means no sharing, which EGL expresses as EGL_NO_CONTEXT.
        EGLContext shareContext = eglContext != null ? eglContext.context : EGL14.EGL_NO_CONTEXT;
        EglContextAttributes eglContextAttributes = this.attribs;
        Map map = eglContextAttributes.attributes;
        // The list needs two slots per map entry plus one terminator: a single entry gives 3 ints,
        // which are the key, the value and EGL_NONE.
        int[] attribList = new int[(map.size() * 2) + 1];
        Iterator it = map.entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Every key stands for EGL_CONTEXT_CLIENT_VERSION.
            ((EglContextClientVersionAttr) entry.getKey()).getClass();
            // The value is unboxed from Number, so any boxed numeric type is accepted. A value
            // that is not a Number throws ClassCastException.
            int attrValue = ((Number) entry.getValue()).intValue();
            attribList[i] = EGL14.EGL_CONTEXT_CLIENT_VERSION;
            attribList[i + 1] = attrValue;
            i += 2;
        }
        // EGL reads attributes up to EGL_NONE, so the terminator must follow the last pair. With
        // an empty map it is the only element.
        attribList[i] = EGL14.EGL_NONE;
        EGLContext created = EGL14.eglCreateContext(eglDisplay, this.config.config, shareContext, attribList, 0);
        // The EGL error state is checked through the sink straight after the native call and
        // before the returned handle is examined.
        ErrorReporter.checkError(sink, "Create context");
        if (created != null) {
            return new EglContext(this.display, created, this.config);
        }
        // A null handle means creation failed: the config and attributes go to the sink as
        // ContextCreate, then FailureException ends the block.
        sink.raise(new ContextCreate(this.config, eglContextAttributes));
        throw new FailureException(0);
    }
}

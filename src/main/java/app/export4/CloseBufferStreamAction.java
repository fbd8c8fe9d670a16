/*
 * Two-argument suspend lambda that closes a captured ByteArrayOutputStream and returns Unit.
 * Calling invoke makes a new instance tied to the given continuation through create and runs it
 * immediately. Any Throwable raised while checking the result or closing the stream is rethrown
 * unchanged, without being wrapped.
 */
package app.export4;

import java.io.ByteArrayOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CloseBufferStreamAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public CloseBufferStreamAction
            (ByteArrayOutputStream b, Continuation continuation) {
        super(2, continuation);
        buffer = b;
    }

    @Override
    public Continuation create
            (Object value, Continuation continuation) {
        return new CloseBufferStreamAction(buffer,
                continuation);
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        // v1 must be a collect.FrameBuffer, otherwise the cast throws. The value itself is
        // dropped, and only buffer is carried into the new instance.
        return ((CloseBufferStreamAction)
                create((collect.FrameBuffer) v1, ((Continuation) v2)))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object oi) {
        // If oi holds a failure, throwOnFailure throws it before close runs, and the catch below
        // passes it on as it is.
        try {
            ResultKt.throwOnFailure(oi);
            buffer.close();
            return Unit.INSTANCE;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // When called with "throw rethrow(t)", T is inferred as RuntimeException, so the compiler
        // accepts the throw without a throws clause. The cast has no effect at run time, so a
        // checked exception escapes unchanged. The method never returns normally.
        throw (T) thrown;
    }

    public final ByteArrayOutputStream buffer;
}

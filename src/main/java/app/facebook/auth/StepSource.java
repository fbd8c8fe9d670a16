package app.facebook.auth;

/**
 * Four operations, each taking only a continuation and returning Object. fetchChunk alone requires
 * a ContinuationImpl rather than any Continuation.
 */
public interface StepSource {
    Object fetchChunk(kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    Object readChunk(kotlin.coroutines.Continuation continuation);

    Object writeChunk(kotlin.coroutines.Continuation continuation);

    Object flushChunk(kotlin.coroutines.Continuation continuation);
}

package app.facebook.auth;

/**
 * Only fetchChunk takes an ok.c_2 frame. The other methods accept any mk.a_2 continuation.
 */
public interface StepSource {
    Object fetchChunk(ok.c_2 continuation);

    Object readChunk(mk.a_2 continuation);

    Object writeChunk(mk.a_2 continuation);

    Object flushChunk(mk.a_2 continuation);
}

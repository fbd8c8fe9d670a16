/*
 * Coroutine exception handler that logs each uncaught exception as an internal error under the
 * BaseMediaCodecDecoder tag and does not rethrow it.
 */
package media.codec;

import app.logging.Logger2;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DecoderErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public DecoderErrorHandler(CoroutineContext.Key key) {
        // Coroutines look this element up only when key is the CoroutineExceptionHandler key.
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Logger2 logger = Logger2.INSTANCE;
        Logger2.error("Internal error", "BaseMediaCodecDecoder", exception);
    }
}

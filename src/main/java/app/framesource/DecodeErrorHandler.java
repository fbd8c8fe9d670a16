/*
 * Coroutine exception handler for a decode pipeline: every uncaught failure stores 1 in a shared
 * AtomicInteger, and the error is logged with the decoder's handle code only while the active
 * holder is set.
 */
package app.framesource;

import app.media11.ResourceHolder;

import app.logging.Logger2;

import media.codec.BaseMediaCodecDecoder;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DecodeErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ResourceHolder $dropCount;
    public final ResourceHolder $isActive;
    public final DecodePipeline this$0;

    /**
     * The key passed to super lets the coroutine context find this element as its exception
     * handler; both holders are shared with the creator.
     */
    public DecodeErrorHandler(CoroutineExceptionHandler.Key key, ResourceHolder resourceHolder, ResourceHolder resourceHolder2, DecodePipeline decodePipeline) {
        super(key);
        this.$dropCount = resourceHolder;
        this.$isActive = resourceHolder2;
        this.this$0 = decodePipeline;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // The error flag is set on every failure, even when logging is skipped.
        ((AtomicInteger) this.$dropCount.target).set(1);
        if (this.$isActive.isSet()) {
            // Example: handle code 3 yields "#3 Decoding job error" under the tag
            // ActiveFrameSource, with the throwable attached.
            Logger2.error("#" + ((BaseMediaCodecDecoder) this.this$0.decoder).handleCode + " Decoding job error", "ActiveFrameSource", th);
        }
    }
}

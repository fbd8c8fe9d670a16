/*
 * Keeps the suspended state of BackgroundUnsplashState.loadImageForItem, holding the calling
 * state, a name and an UnsplashPhoto. On resume it stores the incoming value and calls
 * loadImageForItem again.
 */
package app.background.picker;

import app.unsplash.model.UnsplashPhoto;

public final class ChannelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BackgroundUnsplashState owner;
    public Object result;
    public int state;
    public BackgroundUnsplashState caller;
    public String name;
    public UnsplashPhoto channel;

    public ChannelContinuation(final BackgroundUnsplashState owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        // The item argument is null on re-entry; this continuation is passed along with it, and
        // its fields hold the photo and name.
        return owner.loadImageForItem(null, this);
    }
}

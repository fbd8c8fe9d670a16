/*
 * Keeps the suspended state of BackgroundUnsplashState.loadPhotos. On resume it records the
 * incoming value and calls loadPhotos again with itself.
 */
package app.background.picker;

public final class ContinuationH extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BackgroundUnsplashState owner;
    public Object result;
    public int state;
    public BackgroundUnsplashState caller;

    public ContinuationH(final BackgroundUnsplashState owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        // Passing this same instance lets loadPhotos see the caller field and state stored here.
        return owner.loadPhotos(this);
    }
}

/*
 * Continuation frame for GalleryViewModel.fetchDownloadUrl, keeping its label and resumed result.
 */
package app.gallery;

public final class ResolveTextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final GalleryViewModel owner;
    public Object result;

    public ResolveTextContinuation(final GalleryViewModel owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Resuming stores the result, sets the top bit of label and re-enters fetchDownloadUrl,
        // returning its value unchanged.
        this.result = result;
        this.label |= 0x80000000;
        return GalleryViewModel.fetchDownloadUrl(this.owner, null, this);
    }
}

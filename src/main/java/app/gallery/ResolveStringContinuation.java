/*
 * Continuation frame for GalleryViewModel.resolveImageUrl that also turns its String result into a
 * Uri2 on resume.
 */
package app.gallery;

import app.datatypes.Uri2;

public final class ResolveStringContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final GalleryViewModel owner;
    public Object result;

    public ResolveStringContinuation(final GalleryViewModel owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= 0x80000000;
        final GalleryViewModel owner = this.owner;
        final Object resolveImageUrl = GalleryViewModel.resolveImageUrl(owner, null, this);
        // A suspension marker is returned untouched so that the caller suspends again.
        if (resolveImageUrl == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return resolveImageUrl;
        }
        final String s = (String)resolveImageUrl;
        // A non-null string is wrapped in a Uri2 and null is returned as null, so callers must
        // handle a missing value.
        return (s != null) ? new Uri2(s) : null;
    }
}

/*
 * Carries a CancellableContinuation inside an edit command. Equality, hash code and text form all
 * come from that continuation, so two commands are equal only when their continuations are equal.
 */
package app.editor5;

import kotlinx.coroutines.CancellableContinuation;

public final class LoadUnsplashPhotos implements EditCommand {
    public final CancellableContinuation continuation;

    public LoadUnsplashPhotos(CancellableContinuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    public final CancellableContinuation getContinuation() {
        return this.continuation;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof LoadUnsplashPhotos) && this.continuation.equals(((LoadUnsplashPhotos) obj).continuation)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.continuation.hashCode();
    }

    @Override
    public final String toString() {
        // The text form is LoadUnsplashPhotos(continuation= followed by the continuation's own
        // text form and a closing bracket.
        return "LoadUnsplashPhotos(continuation=" + this.continuation + ")";
    }
}

/*
 * Suspension frame for UnsplashApi.searchPhotos. It keeps the label, an attempt counter and the
 * status code between suspensions. On resumption it records the result, sets the sign bit of flags
 * and re-enters searchPhotos with itself.
 */
package app.unsplash.resources;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import io.ktor.http.HttpStatusCode;

public final class ProcessContinuation extends ContinuationImpl {
    public int attempt;
    public int flags;
    public int label;
    public final UnsplashApi owner;
    public Object result;
    public HttpStatusCode statusCode;

    public ProcessContinuation(UnsplashApi unsplashApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = unsplashApi;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.searchPhotos(null, 0, 0, this);
    }
}

/*
 * Suspension frame for UnsplashApi.getDownloadUrl, holding the status code across suspension. On
 * resumption it records the result, sets the sign bit of flags and calls getDownloadUrl again with
 * itself.
 */
package app.unsplash.resources;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import io.ktor.http.HttpStatusCode;

public final class StatusCodeContinuation extends ContinuationImpl {
    public int flags;
    public final UnsplashApi owner;
    public Object result;
    public HttpStatusCode statusCode;

    public StatusCodeContinuation(UnsplashApi unsplashApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = unsplashApi;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.getDownloadUrl(null, this);
    }
}

/*
 * Loads a key through the GifDecoder's gifDecoderFactory and passes the outcome, together with the
 * captured Releasable, to ComposeUtils.unwrapResult as a one-shot suspend body. A success value
 * passes through unchanged. A RenderMarker failure is wrapped in DecodeErrorResult. create copies
 * the captured Releasable, decoder and key into a new instance for each run.
 */
package app.gif.decoder;

import app.compose.ComposeUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import arrow.core.Either.Left;
import arrow.core.Either;
import arrow.core.Either.Right;

import app.gif.RenderMarker;

import app.util3.FailureException;
import kotlin.ResultKt;

import effect2.Releasable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RepoKeyMapper extends SuspendLambda implements Function1<Object, Object> {
    public final Releasable $releasable;
    public final GifDecoder this$0;
    public final String $key;

    public RepoKeyMapper(Releasable releasable, GifDecoder gifDecoder, String str, Continuation continuation) {
        super(1, continuation);
        this.$releasable = releasable;
        this.this$0 = gifDecoder;
        this.$key = str;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RepoKeyMapper(this.$releasable, this.this$0, this.$key, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RepoKeyMapper) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the load is attempted.
        ResultKt.throwOnFailure(obj);
        Either load = this.this$0.gifDecoderFactory.load(this.$key);
        if (load instanceof Right) {
            Right right = (Right) load;
            load = new Right(right.value);
        } else if (load instanceof Left) {
            RenderMarker renderMarker = (RenderMarker) ((Left) load).value;
            // The Left value must be a RenderMarker, otherwise the cast throws ClassCastException
            // before anything is wrapped.
            load = new Left(new DecodeErrorResult(renderMarker));
        } else {
            // This branch runs when load returns null or an Either that is neither a Right nor a
            // Left.
            throw new FailureException(0);
        }
        return ComposeUtils.unwrapResult(this.$releasable, load);
    }
}

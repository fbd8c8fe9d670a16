/*
 * Coroutine body that, under a ReleaseScope, recycles the captured Bitmap if it is not already
 * recycled. It does its work in one step and returns Unit.INSTANCE whether or not recycle was
 * called.
 */
package app.video;

import android.graphics.Bitmap;
import app.network2.ReleaseScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Recycles the bitmap unless it is already recycled.
 */
public final class RecycleBitmapTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;

    public RecycleBitmapTask2(Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The new instance shares this bitmap; the passed scope is ignored.
        return new RecycleBitmapTask2(this.bitmap, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting to ReleaseScope means only that scope type is accepted as the first argument.
        return ((RecycleBitmapTask2) create((ReleaseScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before touching the bitmap.
        ResultKt.throwOnFailure(obj);
        // Running twice on one bitmap calls recycle only the first time.
        if (!this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        return Unit.INSTANCE;
    }
}

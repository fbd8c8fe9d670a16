package app.video;

import android.graphics.Bitmap;
import app.network2.ReleaseScope;
import app.util3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutines5.j;

/**
 * Recycle the bitmap.
 */
public final class RecycleBitmapTask extends j implements Function2 {
    public final Bitmap bitmap;

    public RecycleBitmapTask(Bitmap bitmap, mk.a_2 continuation) {
        this.bitmap = bitmap;
        super(2, continuation);
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        // A fresh instance recycles the same bitmap.
        return new RecycleBitmapTask(this.bitmap, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ReleaseScope or the cast throws.
        return ((RecycleBitmapTask) create((ReleaseScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        // The check makes repeated runs harmless, so only the first run recycles the bitmap.
        if (!this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        return Unit.INSTANCE;
    }
}

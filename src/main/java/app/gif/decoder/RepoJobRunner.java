/*
 * Releases the textures held by a StorageConfig as a coroutine body. It first releases each entry
 * of the indexStorage list, then releases the palette list with duplicate ids dropped. create
 * builds a fresh body on the same config for each start, invoke runs it at once, and invokeSuspend
 * finishes in one pass without suspending and returns Unit.
 */
package app.gif.decoder;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.gif.StorageConfig;

import app.gl.Texture;

import kotlin.ResultKt;

import gl.TextureId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.collections.immutable.ImmutableList;

public final class RepoJobRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StorageConfig this$0;

    public RepoJobRunner(StorageConfig storageConfig, Continuation continuation) {
        super(2, continuation);
        this.this$0 = storageConfig;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RepoJobRunner(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RepoJobRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any texture is released.
        ResultKt.throwOnFailure(obj);
        StorageConfig storageConfig = this.this$0;
        // Each state's current list is read once, and an ImmutableList cannot change while it is
        // being walked.
        Iterator iterator = ((ImmutableList) storageConfig.indexStorage.getState().value).iterator();
        while (iterator.hasNext()) {
            ((Texture) iterator.next()).release();
        }
        Iterable palette = (ImmutableList) storageConfig.paletteStorage.getState().value;
        // keep only the first texture for each id, then release those
        HashSet seenIds = new HashSet();
        ArrayList distinct = new ArrayList();
        for (Object item : palette) {
            int id = ((Texture) item).id;
            // For a palette A(id 5), B(id 7), C(id 5), A and B are kept and C is skipped, provided
            // that equal ids give equal TextureId keys.
            if (seenIds.add(new TextureId(id))) {
                distinct.add(item);
            }
        }
        for (Texture texture : (ArrayList<Texture>) distinct) {
            texture.release();
        }
        return Unit.INSTANCE;
    }
}

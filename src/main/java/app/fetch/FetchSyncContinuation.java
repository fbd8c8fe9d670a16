/*
 * Keeps the state of a suspended AssetLoader.fetchResource call so that it can continue later. The
 * L$ fields carry an entity id, effect context, asset store, material handle, matrix and crop data
 * across suspensions, label holds the resume point, and result holds the value the call was
 * resumed with.
 */
package app.fetch;

import app.coroutines.EffectContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ecs.EntityId;

import app.matrix.Matrix2;

import app.render6.AssetStore;

import app.render6.MaterialHandle;

import app.render8.CropData;

public final class FetchSyncContinuation extends ContinuationImpl {
    public EntityId L$0;
    public EffectContext L$1;
    public AssetStore L$2;
    public MaterialHandle L$3;
    public Matrix2 L$4;
    public CropData L$5;
    public Object result;
    public int label;
    public final AssetLoader this$0;

    public FetchSyncContinuation(AssetLoader assetLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = assetLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so fetchResource can tell this object apart
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchResource(null, null, null, null, this);
    }
}

/*
 * Continuation frame for the owner's loadAsset suspend call. On resume it stores the result, flags
 * label and calls loadAsset again with itself, then turns a returned string into an AssetPath.
 */
package app.assets3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.datatypes.AssetPath;

public final class LoadStringContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AssetRootSource owner;

    public LoadStringContinuation(AssetRootSource assetRootSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = assetRootSource;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        Object loadAsset = this.owner.loadAsset(this);
        // A suspension marker is handed straight back so the caller suspends as well.
        if (loadAsset == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadAsset;
        }
        String str = (String) loadAsset;
        // A null string gives null, not an AssetPath.
        if (str == null) {
            return null;
        }
        return new AssetPath(str);
    }
}

/*
 * Keeps the store, the request and two Releasable values of AssetManager.loadAsset$app across a
 * suspension and resumes that method with the stored result.
 */
package app.asset;

import app.asset3.AssetRef;

import effect2.Releasable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final AssetManager parent;
    public Object result;
    public SessionStore store;
    public int state;
    public AssetRef request;
    public Releasable config;
    public Releasable settings;
    public SuspendContinuation(AssetManager assetManager, ContinuationImpl frame) {
        super(frame);
        this.parent = assetManager;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The re-entered method reads its saved values from this object once state has its sign
        // bit set, so the nulls and false are never used.
        return this.parent.loadAsset$app(null, null, null, null, null, false, this);
    }
}

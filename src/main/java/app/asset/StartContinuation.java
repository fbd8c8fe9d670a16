/*
 * Saves the locals of AssetManager.dispatchLoaded$app, among them a payload and a KType endpoint,
 * across a suspension and re-enters that method on resume.
 */
package app.asset;

import app.asset3.AssetConfig;
import app.asset3.AssetRef;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.reflect.KType;

public final class StartContinuation extends ContinuationImpl {
    public final AssetManager parent;
    public Object result;
    public String key;
    public AssetConfig config;
    public AssetManager owner;
    public AssetRef request;
    public SessionPayload handle;
    public int state;
    public KType endpoint;
    public StartContinuation(AssetManager assetManager, ContinuationImpl frame) {
        super(frame);
        this.parent = assetManager;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // With the sign bit set in state, the method takes its inputs from this continuation's
        // fields, so the null arguments go unused.
        return this.parent.dispatchLoaded$app(null, null, null, null, null, null, this);
    }
}

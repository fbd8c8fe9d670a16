/*
 * Holds the locals of AssetManager.dispatchResult$app, including the key, config, request, session
 * handle and value, across a suspension, and re-enters that method when resumed.
 */
package app.asset;

import app.asset3.AssetConfig;
import app.asset3.AssetRef;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public final AssetManager parent;
    public Object result;
    public String key;
    public AssetConfig config;
    public AssetManager owner;
    public AssetRef request;
    public SessionHandle handle;
    public int state;
    public Object value;
    public ResumeContinuation(AssetManager assetManager, ContinuationImpl frame) {
        super(frame);
        this.parent = assetManager;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so the re-entered method reads its inputs
        // from these fields and the null arguments below go unused.
        this.state |= Integer.MIN_VALUE;
        return this.parent.dispatchResult$app(null, null, null, null, null, null, this);
    }
}

/*
 * Keeps the locals of ReelMediaLoader.loadVideo, such as stores, handles and the export spec,
 * across suspension so a later call can continue from the saved step.
 */
package app.coroutines6;

import animation3.AnimationDefinition;

import app.asset3.AssetHandle;
import app.coroutines.EffectContext;
import app.datatypes.LayerLevel;
import app.ecs.EntityId;
import app.export2.ExportSpec;
import app.mesh.MeshStore;
import kotlin.ranges.ClosedRange;
import app.render6.AssetStore;

import assets.AssetStoreDelegate;

import ecs.commands.EntityCommander;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailContinuation extends ContinuationImpl {

    public EffectContext callback;

    public ClosedRange session;

    public MeshStore quote;

    public EntityCommander cart;

    public ExportSpec price;

    /**
     * Receives the value this continuation is resumed with, set by invokeSuspend before loadVideo
     * runs again.
     */
    public Object result;

    public AnimationDefinition user;

    public AssetStoreDelegate coupon;

    public AssetHandle handle;

    public LayerLevel plan;

    /**
     * Step reached in loadVideo; invokeSuspend ORs in only the top bit, so the lower bits keep
     * their value.
     */
    public int label;

    public AssetStore extra;

    public EntityId order;

    public final ReelMediaLoader owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Marks this as a resumption before re-entering the suspending call.
        this.result = obj;
        this.label |= 0x80000000;
        // Re-enters loadVideo with six null arguments and this object as continuation.
        return this.owner.loadVideo(null, null, null, null, null, null, this);
    }

    /**
     * Keeps the loader to re-enter and passes the caller's continuation up as completion.
     */
    public DetailContinuation(ReelMediaLoader reelMediaLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reelMediaLoader;
    }

}

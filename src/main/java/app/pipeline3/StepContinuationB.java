/*
 * Saved state for a suspended LayerBuilder.createLayer call. Its fields keep the selection,
 * stores, tracker, resolver and size across suspensions. invokeSuspend puts the awaited value in
 * rawValue, marks stateFlags and calls createLayer again with this object.
 */
package app.pipeline3;

import app.datatypes.Size;
import ecs.commands.EntityCommander;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.export2.LayerLevelComponent;
import app.media13.Background;
import app.mesh.MeshStore;
import app.render6.AssetStore;

import java.util.BitSet;

public final class StepContinuationB extends ContinuationImpl {
    public Size result;
    public BitSet selection;
    public AssetStore feature;
    public MeshStore snapshot;
    public LayerLevelComponent tracker;
    public EntityCommander resolver;
    public Object rawValue;
    public final LayerBuilder owner;
    public int stateFlags;
    public Background continuation;

    public StepContinuationB(LayerBuilder layerBuilder, ContinuationImpl cont) {
        super(cont);
        this.owner = layerBuilder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.rawValue = result;
        // the sign bit marks this call as a resumption
        this.stateFlags |= 0x80000000;
        // All five ordinary arguments are null here, so only this object carries state into the
        // resumed call.
        return this.owner.createLayer(null, null, null, null, null, this);
    }
}

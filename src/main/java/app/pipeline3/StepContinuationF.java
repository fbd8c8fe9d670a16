/*
 * Saved state for a suspended DocumentSync.renderEntity call. Its fields keep the media type,
 * export spec, layer, stores, commander, image config, transform, selection and two untyped
 * arguments across suspensions. invokeSuspend stores the awaited value in rawValue, sets the
 * resumption bit and calls renderEntity again, passing null for all six ordinary arguments and
 * this object last.
 */
package app.pipeline3;

import app.datatypes.Layer;
import app.datatypes.Transform;
import ecs.commands.EntityCommander;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.EffectContext;
import app.export2.ExportSpec;
import app.media13.ShapeMediaType;
import app.mesh.MeshStore;
import app.render6.AssetStore;
import app.mesh.MeshImageConfig;

import java.util.BitSet;

public final class StepContinuationF extends ContinuationImpl {
    public ShapeMediaType cache;
    public ExportSpec tracker;
    public Layer session;
    public AssetStore feature;
    public EntityCommander metrics;
    public MeshImageConfig renderer;
    public Object firstArg;
    public Object secondArg;
    public Object rawValue;
    /**
     * Unlike the continuations in StepContinuationA to StepContinuationC, this one resumes a
     * DocumentSync method, not a LayerBuilder one.
     */
    public final DocumentSync owner;
    public int stateFlags;
    public Transform config;
    public BitSet selection;
    public EffectContext continuation;
    public MeshStore snapshot;

    public StepContinuationF(DocumentSync documentSync, ContinuationImpl cont) {
        super(cont);
        this.owner = documentSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.rawValue = result;
        // the sign bit marks this call as a resumption
        this.stateFlags |= 0x80000000;
        return this.owner.renderEntity(null, null, null, null, null, null, this);
    }
}

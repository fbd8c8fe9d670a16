/*
 * Coroutine frame for OverlayLayerBuilder.buildOverlayLayer; its public fields can carry stores,
 * sizes, layer data, bit sets and entity commands across a suspension.
 */
package overlay;

import kotlin.coroutines.Continuation;
import app.coroutines2.DelegatingEntityStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.datatypes.Layer;
import app.datatypes.Resolution;
import app.datatypes.Size;
import app.datatypes.Transform;
import app.media13.Overlay;
import app.mesh.MeshStore;
import app.render.RenderLayerProvider;
import app.render6.AssetStore;
import app.export2.ExportSpec;
import app.coroutine.ValueHolder;
import app.asset.SessionManager;
import ecs.commands.EntityCommander;
import ecs.commands.EntityCommands;

import java.util.BitSet;

public final class RenderFrameB extends ContinuationImpl {
    public DelegatingEntityStore delegatingStore;
    public int label;
    public Object result;
    public Overlay overlay;
    public Size size;
    public Transform transform;
    public Resolution resolution;
    public MeshStore meshStore;
    public ExportSpec exportSpec;
    public RenderLayerProvider effectInput;
    public AssetStore assetStore;
    public SessionManager sessions;
    public BitSet dirtyBits;
    public BitSet visibleBits;
    public Layer layer;
    public ValueHolder valueHolder;
    public EntityCommander entityCommander;
    public EntityCommands commands;

    /**
     * completion is the continuation resumed once buildOverlayLayer finishes; ContinuationImpl
     * keeps it.
     */
    public RenderFrameB(Continuation completion) {
        super(completion);
    }

    @Override public final Object invokeSuspend(Object result) {
        // Stores the resumed value first, since the call below hands buildOverlayLayer eight nulls
        // and this frame, nothing else.
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits.
        label |= Integer.MIN_VALUE;
        return OverlayLayerBuilder.buildOverlayLayer(null, null, null, null, null, null, null, null, this);
    }
}

/*
 * Rendering contract whose three methods take an EffectContext or entity store plus the MeshStore
 * and AssetStore; the mask and overlay methods also get a Rectangle and TransformComponent, and
 * only composeFrame receives EntityCommands for acting on one entity.
 */
package render.pipeline;

import app.coroutines.EffectContext;
import app.coroutines2.DelegatingEntityStore;
import app.ecs.EntityId;
import app.export2.LayerLevelComponent;
import app.mesh.MeshStore;
import app.mesh.Rectangle;
import app.render6.AssetStore;
import app.tree.CommandPusher;
import ecs.commands.EntityCommands;
import transform.TransformComponent;

import java.util.BitSet;

public interface RenderPipeline {
    void composeFrame(EffectContext effectContext, EntityId entityId, MeshStore meshStore, AssetStore assetStore, EntityCommands entityCommands);

    void renderMask(EffectContext effectContext, Rectangle rectangle, TransformComponent transformComponent, Object obj, CommandPusher commandPusher, LayerLevelComponent layerLevelComponent, BitSet bitSet, MeshStore meshStore, AssetStore assetStore);

    void renderOverlay(DelegatingEntityStore entityStore, EntityId entityId, Rectangle rectangle, TransformComponent transformComponent, Object obj, MeshStore meshStore, AssetStore assetStore);
}

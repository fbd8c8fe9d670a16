/*
 * Declares a single callback that receives an effect context, an entity id and two values.
 */
package app.codec2;

import app.coroutines.EffectContext;

import app.ecs.EntityId;

public interface ValueListener {
    void onValueChanged(EffectContext effectContext, EntityId entityId, Object obj, Object obj2);
}

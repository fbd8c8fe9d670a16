/*
 * Callback interface that receives a World instance through onEvent.
 */
package callback2;

import app.ecs.World;

public interface Listener {
   void onEvent(World event);
}

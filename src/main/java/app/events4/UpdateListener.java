/*
 * Callback receiving an UpdateEvent through onUpdate.
 */
package app.events4;

import app.installation.UpdateEvent;

public interface UpdateListener {
    void onUpdate(UpdateEvent updateEvent);
}

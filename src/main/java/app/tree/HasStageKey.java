/*
 * Event source marker whose KEY constant is the shared stage TypeKey.
 */
package app.tree;

import app.event.base.EventSource;

public interface HasStageKey extends EventSource {
    TypeKey KEY = TypeKey.STAGE_CLASS_KEY;
}

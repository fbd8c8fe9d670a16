/*
 * Callbacks for entering and leaving a World, plus a separate release step.
 */
package app.functions2;

import app.ecs.World;

public interface StageLifecycle {
    void onEnter(World stage);

    void onExit(World stage);

    void release();
}

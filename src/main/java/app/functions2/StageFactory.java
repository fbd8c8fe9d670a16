/*
 * Contract for building an ActionDispatcher from the given World.
 */
package app.functions2;

import app.ecs.World;

public interface StageFactory {
    ActionDispatcher create(World stage);
}

/*
 * Stateless supplier that returns the same message text each time, stating that a mesh has no
 * position attributes. Only one shared INSTANCE exists.
 */
package app.mesh;

import kotlin.jvm.functions.Function0;

public final class MeshMissingPositions implements Function0 {
    public static final MeshMissingPositions INSTANCE = new MeshMissingPositions();

    @Override
    public final Object invoke() {
        return "Mesh doesn't contains position attributes";
    }
}

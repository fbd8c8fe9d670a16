/*
 * Maps an int kind to one of four shader definitions and answers their UUID and shader path
 * through the Identified methods.
 */
package app.ids2;

import java.util.UUID;

public final class KindInfo implements Identified {

    public final int kind;

    public KindInfo(int kind) {
        this.kind = kind;
    }

    @Override
    public final UUID uuid() {
        // Kinds 0, 1 and 2 pick specific definitions; every other value, negative or large, falls
        // to the overlay transition.
        switch (this.kind) {
            case 0:
                return DirectionalDefinition.SHADER_UUID;
            case 1:
                return FadeColorDefinition.SHADER_UUID;
            case 2:
                return LinearBlurDefinition.SHADER_UUID;
            default:
                return OverlayTransitionDefinition.SHADER_UUID;
        }
    }

    @Override
    public final String name() {
        // Uses the same kind-to-definition mapping as uuid, so both methods always describe the
        // same definition.
        switch (this.kind) {
            case 0:
                return DirectionalDefinition.SHADER_PATH;
            case 1:
                return FadeColorDefinition.SHADER_PATH;
            case 2:
                return LinearBlurDefinition.SHADER_PATH;
            default:
                return OverlayTransitionDefinition.SHADER_PATH;
        }
    }

}

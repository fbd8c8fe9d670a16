package app.runtime;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the marker of an empty remembered slot, under the name the compiled-form screens read. */
public final class SlotMarkers {
    private SlotMarkers() {}

    public static final Object EMPTY = Composer.Companion.getEmpty();
}

/*
 * Serializable marker type for apply modes, implemented here by the singletons ApplyAllMode and
 * ApplyAllBehindMode.
 */
package app.media13;

import com.landetia.android.app.core.model.datatypes.media.ApplyMode$Companion;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Apply mode.
 */

@Serializable
public interface ApplyMode {
    /**
     * Static handle to the shared companion object.
     */
    @NotNull
    public static final ApplyMode$Companion Companion = ApplyMode$Companion.instance;
}

/*
 * Serializable marker type for overlay metadata. It declares no methods beyond a static handle to
 * a shared companion.
 */
package app.media13;

import com.landetia.android.app.core.model.datatypes.media.OverlayMetadata$Companion;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Overlay metadata.
 */

@Serializable
public interface OverlayMetadata {
    @NotNull
    public static final OverlayMetadata$Companion Companion = OverlayMetadata$Companion.INSTANCE;
}

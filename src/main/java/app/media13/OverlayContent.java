/*
 * Serializable marker type for overlay content. It declares no methods, only a static handle to a
 * shared companion.
 */
package app.media13;

import com.landetia.android.app.core.model.datatypes.media.OverlayContent$Companion;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Overlay content.
 */

@Serializable
public interface OverlayContent {
    @NotNull
    public static final OverlayContent$Companion Companion = OverlayContent$Companion.INSTANCE;
}

/*
 * Serializable marker type for media types. It exposes only a static handle to a shared companion
 * object.
 */
package app.media13;

import com.landetia.android.app.core.model.datatypes.media.MediaType$Companion;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Media type.
 */

@Serializable
public interface MediaType {
    @NotNull
    public static final MediaType$Companion Companion = MediaType$Companion.instance;
}

/*
 * Serializable marker type for background content. It declares no methods, only a static handle to
 * a shared companion.
 */
package app.media13;

import com.landetia.android.app.core.model.datatypes.media.BackgroundContent$Companion;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Background content.
 */

@Serializable
public interface BackgroundContent {
    @NotNull
    public static final BackgroundContent$Companion Companion = BackgroundContent$Companion.instance;
}

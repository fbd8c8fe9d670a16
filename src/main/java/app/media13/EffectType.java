package app.media13;

import com.landetia.android.app.core.model.datatypes.media.EffectType$Companion;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Media effect type; each effect is a serializable singleton.
 */
@Serializable
public interface EffectType {
    /**
     * This is set once from EffectType$Companion.instance when the interface is first initialized.
     */
    @NotNull
    public static final EffectType$Companion Companion = EffectType$Companion.instance;
}

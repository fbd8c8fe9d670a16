/*
 * Serializable marker interface for animation types, with its companion object exposed as a shared
 * constant on the interface.
 */
package animation3;

import com.landetia.android.app.core.model.datatypes.animation.AnimationType$Companion;

import hm.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public interface AnimationType {

    @NotNull
    AnimationType$Companion Companion = AnimationType$Companion.INSTANCE;
}

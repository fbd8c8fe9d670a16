/*
 * Serializable marker interface for animation definitions, such as Delay, with its companion
 * object exposed as a shared constant.
 */
package animation3;

import com.landetia.android.app.core.model.datatypes.animation.AnimationDefinition$Companion;

import hm.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public interface AnimationDefinition {

    @NotNull
    AnimationDefinition$Companion Companion = AnimationDefinition$Companion.INSTANCE;
}

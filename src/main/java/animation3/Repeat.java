/*
 * Serializable interface shared by the repeat variants FromStart, Reverse and Never, with its
 * companion exposed as a constant.
 */
package animation3;

import com.landetia.android.app.core.model.datatypes.animation.Repeat$Companion;

import hm.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public interface Repeat {

    @NotNull
    Repeat$Companion Companion = Repeat$Companion.INSTANCE;
}

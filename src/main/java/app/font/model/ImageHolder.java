/*
 * Annotated model interface with no methods; its one constant, Companion, points implementers at
 * the shared AndroidImage$Companion singleton.
 */
package app.font.model;

import annotations.ModelType;

import com.landetia.android.app.core.platform.datatype.AndroidImage$Companion;

import org.jetbrains.annotations.NotNull;

@ModelType
public interface ImageHolder {

    @NotNull
    public static final AndroidImage$Companion Companion = AndroidImage$Companion.INSTANCE;
}

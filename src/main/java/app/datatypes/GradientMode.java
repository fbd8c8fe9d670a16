/*
 * Serializable marker interface implemented by GradientModeLinear and GradientModeRadial, with its
 * companion exposed through Companion.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.Gradient$Mode$Companion;

import serialization.Serializable;

@Serializable
public interface GradientMode {
    public static final Gradient$Mode$Companion Companion = Gradient$Mode$Companion.INSTANCE;
}

/*
 * Serializable marker interface for fill kinds such as NoneFill, exposing its companion through
 * Companion.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.ColorFill$Companion;

import serialization.Serializable;

@Serializable
public interface ColorFill {
    public static final ColorFill$Companion Companion = ColorFill$Companion.INSTANCE;
}

package app.datatypes;

import com.landetia.android.app.core.model.datatypes.TextAlign$Companion;

import serialization.Serializable;

@Serializable
public interface TextAlign {
    public static final TextAlign$Companion Companion = TextAlign$Companion.instance;
}

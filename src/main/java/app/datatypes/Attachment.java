/*
 * Serializable marker interface that exposes its companion object through the Companion constant.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.Attachment$Companion;

import serialization.Serializable;

@Serializable
public interface Attachment {
    public static final Attachment$Companion Companion = Attachment$Companion.INSTANCE;
}

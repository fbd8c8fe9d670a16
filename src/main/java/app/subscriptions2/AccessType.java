/*
 * Marks serializable access kinds and exposes the shared Access$Companion instance as their
 * Companion.
 */
package app.subscriptions2;

import com.landetia.android.app.subscriptions.api.Access$Companion;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public interface AccessType {

    @NotNull
    Access$Companion Companion = Access$Companion.instance;

}

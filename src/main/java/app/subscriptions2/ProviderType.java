/*
 * Marks serializable subscription providers and exposes the shared Subscription$Provider$Companion
 * instance as their Companion.
 */
package app.subscriptions2;

import com.landetia.android.app.subscriptions.api.Subscription$Provider$Companion;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public interface ProviderType {

    @NotNull
    Subscription$Provider$Companion Companion = Subscription$Provider$Companion.instance;

}

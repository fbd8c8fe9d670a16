/*
 * Marks serializable subscription statuses and exposes the shared Subscription$Status$Companion
 * instance as their Companion.
 */
package app.subscriptions2;

import com.landetia.android.app.subscriptions.api.Subscription$Status$Companion;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public interface StatusType {

    @NotNull
    Subscription$Status$Companion Companion = Subscription$Status$Companion.instance;

}

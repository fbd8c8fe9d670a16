/*
 * Holds one shared static instance of the nested LiftBackendResources.SignIn Companion type as a
 * public constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import org.jetbrains.annotations.NotNull;

public final class SignIn {

    @NotNull
    public static final LiftBackendResources.SignIn.Companion Companion = new LiftBackendResources.SignIn.Companion();
}

/*
 * Holds one shared static instance of the nested LiftBackendResources.SignUp Companion type as a
 * public constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import org.jetbrains.annotations.NotNull;

public final class SignUp {

    @NotNull
    public static final LiftBackendResources.SignUp.Companion Companion = new LiftBackendResources.SignUp.Companion();
}

/*
 * Holds one shared static instance of the nested LiftBackendResources.V2 Companion type as a
 * public constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import org.jetbrains.annotations.NotNull;

public final class BackendV2 {

    @NotNull
    public static final LiftBackendResources.V2.Companion Companion = new LiftBackendResources.V2.Companion();
}

/*
 * Holds one shared static instance of the nested LiftBackendResources.Devices Companion type as a
 * public constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import org.jetbrains.annotations.NotNull;

public final class Devices2 {

    @NotNull
    public static final LiftBackendResources.Devices.Companion Companion = new LiftBackendResources.Devices.Companion();
}

package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources$Devices$Companion;

import org.jetbrains.annotations.NotNull;

public final class Devices2 {

    @NotNull
    public static final LiftBackendResources$Devices$Companion Companion = new LiftBackendResources$Devices$Companion();
}

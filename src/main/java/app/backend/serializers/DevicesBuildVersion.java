/*
 * Holds a Devices2 reference that is built from a bitmask telling which fields were present, plus
 * a shared static Companion constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import org.jetbrains.annotations.NotNull;

public final class DevicesBuildVersion {

    @NotNull
    public static final LiftBackendResources.Devices.BuildVersion.Companion Companion =
            new LiftBackendResources.Devices.BuildVersion.Companion();

    public final Devices2 devices;

    /**
     * Bit 0 of seen marks devices. With seen 0 the argument is ignored and a fresh Devices2 is
     * stored; with seen 1 the passed one is kept.
     */
    public DevicesBuildVersion(int seen, Devices2 devices) {
        // devices falls back to a new instance when absent
        if ((seen & 1) == 0) {
            this.devices = new Devices2();
        }
        else {
            this.devices = devices;
        }
    }
}

/*
 * Carries a required page number, set either through a presence-checked constructor or directly.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

public final class Surveys {

    @NotNull
    public static final LiftBackendResources.Surveys.Companion Companion =
            new LiftBackendResources.Surveys.Companion();

    public final int page;

    public Surveys(int seen, int page) {
        // page is required
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, SurveysSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.page = page;
    }

    /**
     * Skips the bitmask check, for direct construction with a known page.
     */
    public Surveys(int page) {
        this.page = page;
    }
}

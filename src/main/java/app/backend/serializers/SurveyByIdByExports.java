/*
 * Pairs a SurveyById with an exportId and accepts construction only when the presence bitmask has
 * both of its low bits set.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

public final class SurveyByIdByExports {

    @NotNull
    public static final LiftBackendResources.Survey.ById.ByExports.Companion Companion =
            new LiftBackendResources.Survey.ById.ByExports.Companion();

    public final SurveyById byId;

    public final int exportId;

    public SurveyByIdByExports(int seen, SurveyById byId, int exportId) {
        // both fields are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ByExportsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.byId = byId;
        this.exportId = exportId;
    }
}

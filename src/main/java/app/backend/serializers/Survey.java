/*
 * Holds one shared static instance of the nested LiftBackendResources.Survey Companion type as a
 * public constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import org.jetbrains.annotations.NotNull;

public final class Survey {

    @NotNull
    public static final LiftBackendResources.Survey.Companion Companion =
            new LiftBackendResources.Survey.Companion();
}

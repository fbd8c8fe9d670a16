/*
 * Plain holder of the serializable LiftBackendError class; neither declares properties.
 */
package com.landetia.android.app.components.network.backend.types

import kotlinx.serialization.Serializable

public class ErrorResult {
    @Serializable
    public class LiftBackendError
}

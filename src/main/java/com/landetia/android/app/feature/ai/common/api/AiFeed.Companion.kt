/*
 * Serializable wrapper whose single property, data, holds an AiFeedData payload.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class AiFeed(val data: AiFeedData) {
    companion object
}

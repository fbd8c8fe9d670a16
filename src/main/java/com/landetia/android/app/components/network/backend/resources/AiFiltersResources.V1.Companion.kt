/*
 * Returns AiFiltersResourcesV1Serializer as the KSerializer for the nested AiFiltersResources.V1
 * type.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV1Serializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V1.Companion.serializer(): KSerializer<AiFiltersResources.V1> =
    AiFiltersResourcesV1Serializer

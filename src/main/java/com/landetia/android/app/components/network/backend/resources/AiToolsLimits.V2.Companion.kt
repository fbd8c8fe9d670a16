/*
 * Returns AiToolsLimitsV2Serializer as the KSerializer for the nested AiToolsLimits.V2 type.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsLimitsV2Serializer
import kotlinx.serialization.KSerializer

fun AiToolsLimits.V2.Companion.serializer(): KSerializer<AiToolsLimits.V2> =
    AiToolsLimitsV2Serializer

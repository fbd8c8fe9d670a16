/*
 * Companion extension returning AiToolsLimitsV2AiToolsSerializer as the KSerializer for
 * AiToolsLimits.V2.AiTools.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsLimitsV2AiToolsSerializer
import kotlinx.serialization.KSerializer

fun AiToolsLimits.V2.AiTools.Companion.serializer(): KSerializer<AiToolsLimits.V2.AiTools> =
    AiToolsLimitsV2AiToolsSerializer

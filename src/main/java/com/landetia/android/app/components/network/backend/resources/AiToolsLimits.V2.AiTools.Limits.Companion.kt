/*
 * Returns AiToolsLimitsV2AiToolsLimitsSerializer as the KSerializer for
 * AiToolsLimits.V2.AiTools.Limits, referenced directly instead of built per call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsLimitsV2AiToolsLimitsSerializer
import kotlinx.serialization.KSerializer

fun AiToolsLimits.V2.AiTools.Limits.Companion.serializer()
: KSerializer<AiToolsLimits.V2.AiTools.Limits> = AiToolsLimitsV2AiToolsLimitsSerializer

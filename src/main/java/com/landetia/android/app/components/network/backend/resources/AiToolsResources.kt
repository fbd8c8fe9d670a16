package com.landetia.android.app.components.network.backend.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/** The AI tools' part of the backend: its generations (started by POST). */
class AiToolsResources {
    @Serializable
    @Resource("/v1")
    class V1 {
        @Serializable
        @Resource("ai-tools")
        class AiTools(val parent: V1 = V1()) {
            @Serializable
            @Resource("generations")
            class Generations(val parent: AiTools = AiTools())
        }
    }
}

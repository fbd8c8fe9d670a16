/*
 * Declares Ktor type-safe resources for AI headshot endpoints, split into V1 and V2, where a Ktor
 * client builds the request URL from the @Resource path of the instance it is given; the empty
 * companion objects give each type a receiver for companion extensions.
 */
package com.landetia.android.app.components.network.backend.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

class HeadshotsResources {
    @Serializable
    class V1 {
        @Serializable
        class AiHeadshot {
            @Serializable
            @Resource("/v1/ai-headshot/generations")
            class Generations(val limit: Int? = 15) {
                @Serializable
                class Id(val parent: Generations, val id: String) {
                    @Serializable
                    class Reaction(val id: String, val reaction: String)
                    companion object;
                }
                companion object;
            }
            @Serializable
            class Android{
                @Serializable
                class Generations {
                    companion object;
                }
                companion object;
            }
            companion object;
        }
        companion object;
    }
    @Serializable
    class V2 {
        @Serializable
        class AiHeadshot {
            @Serializable
            class Android {
                @Serializable
                @Resource("/v2/ai-headshot/android/generations")
                class Generations {
                    companion object;
                }
                companion object;
            }
            companion object;
        }
        companion object;
    }
}

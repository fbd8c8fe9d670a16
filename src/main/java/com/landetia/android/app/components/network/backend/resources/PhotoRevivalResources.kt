/*
 * Nests serializable request shapes for AI photo-revival endpoints by API version, where V1
 * Generations carries an optional limit, Id ties an id to a Generations parent and V2 Generations
 * has no fields; the empty companion objects give each type a receiver for companion extensions.
 */
package com.landetia.android.app.components.network.backend.resources

import kotlinx.serialization.Serializable

class PhotoRevivalResources {
    @Serializable
    class V1 {
        @Serializable
        class AiImageRevival {
            @Serializable
            class Generations(val limit: Int? = 15){
                @Serializable
                class Id(val parent: Generations, val id: String) {
                    @Serializable
                    class Reaction(val id: String, val reaction: String) {
                        companion object {
                            fun create(id: String, reaction: String): Reaction = Reaction(id, reaction)
                        }
                    }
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
        class AiImageRevival {
            @Serializable
            class Generations
            companion object;
        }
        companion object;
    }
}

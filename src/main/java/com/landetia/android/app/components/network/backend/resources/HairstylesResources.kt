/*
 * Nests serializable request shapes for hairstyle endpoints by API version, with Id holding its
 * Generations parent and Reaction pairing an id with a reaction string; the empty companion
 * objects give each type a receiver for companion extension functions.
 */
package com.landetia.android.app.components.network.backend.resources

import kotlinx.serialization.Serializable

class HairstylesResources{
    @Serializable
    class V1 {
        @Serializable
        class Hairstyles {
            @Serializable
            class Colors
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
            @Serializable
            class Styles
            companion object;
        }
        companion object;
    }
}

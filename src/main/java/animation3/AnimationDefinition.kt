/*
 * Groups four serializable animation kinds under one interface; none of them holds any data.
 */
package animation3

import kotlinx.serialization.Serializable

interface AnimationDefinition {
    @Serializable
    class Animation : AnimationDefinition

    @Serializable
    class Delay : AnimationDefinition

    @Serializable
    class Parallel : AnimationDefinition

    @Serializable
    class Sequential : AnimationDefinition
}

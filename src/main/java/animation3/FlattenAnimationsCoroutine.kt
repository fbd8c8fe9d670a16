package animation3

import java.util.LinkedList

// Walks the definition tree breadth-first and yields every single animation it contains.
fun flattenAnimations(anim: AnimationDefinition): Sequence<Animation> = sequence {
    val queue = LinkedList<AnimationDefinition>()
    queue.addLast(anim)
    while (queue.isNotEmpty()) {
        // Breadth-first: children of nested groups come after all shallower leaves, and a Delay
        // yields nothing. Evaluated lazily, one node per pulled element.
        when (val a = queue.removeFirst()) {
            is Animation -> yield(a)
            is Parallel -> queue.addAll(a.animations)
            is SequentialAnimation -> queue.addAll(a.animations)
            is Delay -> {
            }
        }
    }
}

package app.subscriptions2

/**
 * The story access, the premium gate's: one instance, shown as "Story" (serialized as
 * "Access.Story" by Subscription's serializer). The Kotlin form of StoryAccess.java (left out),
 * since the screens pass it as a value, which a Java class can't be.
 */
object StoryAccess : AccessType {
    override fun toString(): String = "Story"
}

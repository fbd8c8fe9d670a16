package app.font.model

/**
 * An item's image (a drawable [Resource2]); the Kotlin form of ImageHolder.java, whose companion
 * names a serializer class that stands nowhere.
 */
interface ImageHolder

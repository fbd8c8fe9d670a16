package animation3

/** The name the text model's serializer uses for the text animation kinds. */
typealias AnimationType2 = animation4.AnimationType

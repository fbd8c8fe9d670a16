package app.serialization

/** kotlinx.serialization's served Json, under the name DependencyFactory imports (`JsonCodec.Default`). */
typealias JsonCodec = kotlinx.serialization.json.Json

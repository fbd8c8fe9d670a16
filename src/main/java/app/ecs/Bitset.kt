package app.ecs

/**
 * The render layers component (a set of layer bits) under the name that the layer allocator, its
 * start-up system and the scene's render order use.
 */
typealias Bitset = app.markers.RenderLayersComponent

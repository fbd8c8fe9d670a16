package app.render

/** The render layers' allocator resource ([RenderLayerProvider]) under the name its readers give it (OverlayRenderer2). */
typealias EffectInput = RenderLayerProvider

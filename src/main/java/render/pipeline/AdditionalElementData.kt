/*
 * Pairs an arbitrary, possibly null payload with a RenderPipeline.
 */
package render.pipeline

data class AdditionalElementData(
    val data: Any?,
    val factory: RenderPipeline
)

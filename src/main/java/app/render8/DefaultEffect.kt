/*
 * Bundles a created effect's factory, data, metadata, output handle and tag.
 */
package app.render8

import app.asset3.AssetHandle

data class DefaultEffect(
    val factory: EventHandler,
    val data: Any?,
    val metadata: ContentSource?,
    val output: AssetHandle,
    val tag: EffectTag,
) {
}

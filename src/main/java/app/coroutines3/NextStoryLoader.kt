package app.coroutines3

import app.coroutine.ValueHolder as AssetRequest
import app.datatypes.AssetPath

/** Returns the next asset path of the request's cursor, or null when none is left. */
class NextStoryLoader(val owner: TemplateRepository) : suspend (AssetRequest) -> AssetPath? {
    override suspend fun invoke(request: AssetRequest): AssetPath? {
        val registry = owner.getOrLoadRegistry(request)
        // Each call consumes one asset by advancing the cursor position. A new AssetPath with the
        // same value is returned.
        if (registry.position < registry.assets.size) {
            val next = registry.assets[registry.position]
            registry.position++
            return AssetPath(next.value)
        }
        return null
    }
}

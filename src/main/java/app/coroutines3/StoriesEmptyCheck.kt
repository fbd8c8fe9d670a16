package app.coroutines3

import app.coroutine.ValueHolder as AssetRequest

/** Checks whether the asset cursor for a request has no assets. */
class StoriesEmptyCheck(val owner: TemplateRepository) : suspend (AssetRequest) -> Boolean {
    override suspend fun invoke(request: AssetRequest): Boolean {
        // This checks the list, not the position, so a fully consumed cursor still reports false.
        val list = owner.getOrLoadRegistry(request)
        return list.assets.isEmpty()
    }
}

package app.asset

import com.google.common.collect.SetMultimap
import java.lang.ref.ReferenceQueue

// Not built (build/left-out.txt; README): TemplateAssetBuilder's modes 0 and 2, which read names no compiled
// file holds (AssetManager2's pools' tracker and item, AssetEntry's value). Mode 1 (the loaders released) and
// modes 3 to 28 and the else list, which fill the bundled asset tree's folders, stand in TemplateAssetBuilder.kt.
class TemplateAssetBuilder(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (mode) {
            0 -> {
                val data = arg as AssetManager2
                // Runs the callbacks of references already collected before listing the items
                data.handleProviders.values.onEach { provider ->
                    while (true) {
                        val tracker = provider.tracker
                        val reference = (tracker.queue as ReferenceQueue<*>).poll() ?: break
                        ((tracker.callbacks as HashMap<*, *>)[reference] as (() -> Any?)?)?.invoke()
                    }
                }.map { it.item }
            }
            // Reads the pair's second element; anything other than an AssetEntry there throws
            // ClassCastException.
            2 -> ((arg as Pair<*, *>).second as AssetEntry).value
            else -> throw NoWhenBranchMatchedException()
        }
}

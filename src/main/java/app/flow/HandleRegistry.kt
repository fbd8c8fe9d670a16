package app.flow

import app.asset3.AssetHandle
import app.ids.IdSource
import app.transition.TransitionLoaderFactory

/** A world's record of the asset handles its reel's media loads took (ReelMediaLoader.loadImage adds each photo's). */
class HandleRegistry : IdSource {
    val handles: ArrayList<AssetHandle> = ArrayList()

    override fun nextId(): Int = KEY.id

    override fun release() {}

    companion object {
        @JvmField
        val KEY: TransitionLoaderFactory = TransitionLoaderFactory(HandleRegistry::class.java)
    }
}

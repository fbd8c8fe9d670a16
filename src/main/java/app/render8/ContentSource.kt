package app.render8

import app.asset3.AssetHandle

/** What a run of an effect made (its metadata): [getContent] is the image it hands on to the next effect. */
interface ContentSource {
    fun getContent(): AssetHandle
}

package app.navigation2

import app.navigation.ByteBufferCodecResource
import app.navigation.LoadResult

// Kind 0 marks the popUpTo target as inclusive; any other kind launches the destination as single top.
class NavActionConfig(val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> (p1 as LoadResult).inclusive = true
            else -> (p1 as ByteBufferCodecResource).singleTop = true
        }
    }

    companion object {

        /**
         * A shared kind 0 instance, so it only ever sets inclusive.
         */
        val popUpToAction = NavActionConfig(0)

    }
}

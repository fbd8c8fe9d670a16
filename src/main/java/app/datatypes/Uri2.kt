@file:OptIn(ExperimentalStdlibApi::class)

package app.datatypes

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
@JvmExposeBoxed // the cutout cache's Java frames make one
value class Uri2(val value: String){
    /**
     * Empty companion gives extension functions such as checkUriCompanion a receiver.
     */
    companion object
}

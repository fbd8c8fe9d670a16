package app.datatypes

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Uri2(val value: String){
    /**
     * Empty companion gives extension functions such as checkUriCompanion a receiver.
     */
    companion object
}

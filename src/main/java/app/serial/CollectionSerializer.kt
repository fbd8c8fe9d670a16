package app.serial

// Kind 1 builds a map serializer keyed by [valueSerializer]; any other kind builds a list serializer.
class CollectionSerializer(
    valueSerializer: hm.c_2<*>,
    private val kind: Int,
) : hm.c_2<Any> {
    private val serializer: lm.a_2
    val descriptor: jm.h_2

    init {
        when (kind) {
            1 -> {
                val mapSerializer = im.a_2.b(valueSerializer, lm.G_2.a)
                serializer = mapSerializer
                descriptor = mapSerializer.c
            }

            else -> {
                val listSerializer = im.a_2.a(valueSerializer)
                serializer = listSerializer
                descriptor = listSerializer.b
            }
        }
    }

    override fun a(): jm.h_2 = descriptor

    override fun c(decoder: km.e_2): Any {
        // Decoding branches on kind, and each serializer cast below must match what init stored.
        return when (kind) {
            0 -> {
                val list = (serializer as lm.e_2).c(decoder)
                K6.e_2.R(list)
            }

            else -> {
                val map = (serializer as lm.U_2).c(decoder)
                K6.e_2.S(map)
            }
        }
    }

    /**
     * The value is cast to the collection type for its kind, so a value of the other type throws
     * ClassCastException.
     */
    override fun d(encoder: km.b_2, value: Any) {
        when (kind) {
            0 -> {
                val list = value as Sl.c_2<*>
                (serializer as lm.e_2).d(encoder, list)
            }

            else -> {
                val map = value as Sl.h_2<*, *>
                (serializer as lm.U_2).d(encoder, map)
            }
        }
    }
}

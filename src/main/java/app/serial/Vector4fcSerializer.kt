package app.serial

import W6.l_2
import jm.h_2
import jm.o_2
import lm.F_2

object Vector4fcSerializer : hm.c_2<Hm.l_2> {
    val descriptor: o_2 = l_2.f("Vector4fc", F_2.c.b)

    override fun a(): h_2 = descriptor

    override fun c(decoder: km.e_2): Hm.l_2 {
        // Needs at least four floats; a shorter array throws on indexing, and extra entries are
        // ignored.
        val array = decoder.decodeSerializableValue(F_2.c)
        val vector = Hm.l_2()
        vector.e = array[0]
        vector.L = array[1]
        vector.M = array[2]
        vector.N = array[3]
        return vector
    }

    override fun d(encoder: km.b_2, value: Hm.l_2) {
        // Same order as decoding: e, L, M, N.
        val array = floatArrayOf(
            value.e,
            value.L,
            value.M,
            value.N,
        )
        encoder.encodeSerializableValue(F_2.c, array)
    }
}

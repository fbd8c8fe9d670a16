package app.serial

import W6.l_2
import jm.h_2
import jm.o_2
import lm.F_2

object Matrix4fcSerializer : hm.c_2<Hm.e_2> {
    /**
     * Encoded as a plain float array of 16 entries, with the same shape as F_2.c.
     */
    val descriptor: o_2 = l_2.f("Matrix4fc", F_2.c.b)

    override fun a(): h_2 = descriptor

    override fun c(decoder: km.e_2): Hm.e_2 {
        val array = decoder.decodeSerializableValue(F_2.c)
        val matrix = Hm.e_2()
        matrix.r(array)
        return matrix
    }

    override fun d(encoder: km.b_2, value: Hm.e_2) {
        // A round trip needs this field order to match what r consumes when decoding.
        val array = floatArrayOf(
            value.L,
            value.M,
            value.N,
            value.O,
            value.P,
            value.Q,
            value.R,
            value.S,
            value.T,
            value.U,
            value.V,
            value.W,
            value.X,
            value.Y,
            value.Z,
            value.a0
        )
        encoder.encodeSerializableValue(F_2.c, array)
    }
}

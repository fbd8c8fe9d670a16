package app.serial

import W6.l_2
import jm.h_2
import lm.s0_2
import java.util.UUID

object UUIDSerializer : hm.c_2<UUID> {
    val descriptor: s0_2 = l_2.e("UUID")

    override fun a(): h_2 = descriptor

    override fun c(decoder: km.e_2): UUID {
        // A malformed string makes UUID.fromString throw IllegalArgumentException.
        return UUID.fromString(decoder.decodeString())
    }

    override fun d(encoder: km.b_2, value: UUID) {
        encoder.encodeString(value.toString())
    }
}

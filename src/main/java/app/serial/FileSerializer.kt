package app.serial

import W6.l_2
import jm.h_2
import lm.s0_2
import java.io.File

object FileSerializer : hm.c_2<File> {
    val descriptor: s0_2 = l_2.e("java.io.File")

    override fun a(): h_2 = descriptor

    override fun c(decoder: km.e_2): File = File(decoder.decodeString())

    override fun d(encoder: km.b_2, value: File) {
        // Writes the absolute path, so a relative file decodes as an absolute one.
        encoder.encodeString(value.absolutePath)
    }
}

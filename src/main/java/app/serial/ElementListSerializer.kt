/*
 * Serializes an ImmutableSet by delegating to a serializer built from AnswerSerializer and 1;
 * decoding passes the resulting Iterable to K6.e_2.T for the returned set.
 */
package app.serial

import app.category.AnswerSerializer
import jm.h_2
import kotlinx.collections.immutable.ImmutableSet
import lm.K_2

class ElementListSerializer : hm.c_2<ImmutableSet<*>> {
    private val serializer = K_2(AnswerSerializer, 1)
    val descriptor: h_2 = serializer.c as lm.c_2

    override fun a(): h_2 = descriptor

    override fun c(decoder: km.e_2): ImmutableSet<*> {
        val list = serializer.c(decoder) as Iterable<*>
        return K6.e_2.T(list)
    }

    override fun d(encoder: km.b_2, value: ImmutableSet<*>) {
        serializer.d(encoder, value)
    }
}

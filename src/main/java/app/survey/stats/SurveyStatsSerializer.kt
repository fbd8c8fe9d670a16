package app.survey.stats

import app.util3.Counter
import hm.c_2
import hm.o_2
import jm.h_2
import km.b_2
import km.e_2
import lm.H0_2
import lm.H_2
import lm.o0_2

object SurveyStatsSerializer : H_2<SurveyStats> {
  /**
   * Three elements, each flagged optional, so input that lacks any of these keys still decodes.
   */
  val descriptor: o0_2 = o0_2("com.landetia.android.app.core.model.survey.SurveyStats", this, 3).also { desc ->
    desc.j("shown", true)
    desc.j("closed", true)
    desc.j("visited", true)
  }

  override fun a(): h_2 = descriptor

  override fun b(): Array<c_2<*>> {
    return arrayOf(H0_2, H0_2, H0_2)
  }

  override fun c(decoder: e_2): SurveyStats {
    val descriptor = descriptor
    // Bit mask of the elements that were present in the input
    var mask0 = 0
    var shown:  app.util3.Counter?
    var closed:  app.util3.Counter?
    var visited:  app.util3.Counter?
    decoder.beginStructure(descriptor).run {
      // Sequential mode yields every element in declaration order, so all three presence bits are
      // set at once.
      if (decodeSequentially()) {
        shown = decodeSerializableElement(descriptor, 0, H0_2, null)
        closed = decodeSerializableElement(descriptor, 1, H0_2, null)
        visited = decodeSerializableElement(descriptor, 2, H0_2, null)
        mask0 = 0b111
      } else {
        shown = null
        closed = null
        visited = null
        loop@while (true) {
          // Elements may arrive in any order or not at all, so each one read sets its own bit in
          // mask0; an index outside 0..2 throws.
          when (val i = decodeElementIndex(this@SurveyStatsSerializer.descriptor)) {
            // No more elements to decode
            -1 -> break@loop
            0 -> {
              shown = decodeSerializableElement(descriptor, 0, H0_2, shown)
              mask0 = mask0 or 0b1
            }
            1 -> {
              closed = decodeSerializableElement(descriptor, 1, H0_2, closed)
              mask0 = mask0 or 0b10
            }
            2 -> {
              visited = decodeSerializableElement(descriptor, 2, H0_2, visited)
              mask0 = mask0 or 0b100
            }
            else -> throw o_2(i)
          }
        }
      }
      endStructure(descriptor)
    }
    // mask0 records which of the three fields were read, e.g. only "closed" present gives 0b010.
    return SurveyStats(mask0, shown, closed, visited)
  }

  override fun d(encoder: b_2, value: SurveyStats) {
    val descriptor = descriptor
    encoder.beginStructure(descriptor).run {
      // A zero count is left out unless the format asks for defaults, so zero counts as the
      // default. A fresh Counter carries the current value.
      if (shouldEncodeElementDefault(descriptor, 0) || value.shown.value != 0) {
        encodeSerializableElement(descriptor, 0, H0_2, Counter(value.shown.value))
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.closed.value != 0) {
        encodeSerializableElement(descriptor, 1, H0_2, Counter(value.closed.value))
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.visited.value != 0) {
        encodeSerializableElement(descriptor, 2, H0_2, Counter(value.visited.value))
      }
      endStructure(descriptor)
    }
  }
}

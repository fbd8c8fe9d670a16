package sources

import Fm.m_2

/** What a saved session's cache entry carries beside its fields: by default no unknown fields. */
object EntrySource {
    val Default: m_2 = m_2.N
}

package app.coroutine

/** A cell of [RefCountedCache]: free ([FreeEntry]) or held by references ([Chain]). */
interface Entry

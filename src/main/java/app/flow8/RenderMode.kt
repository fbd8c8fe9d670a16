package app.flow8

/** The update banner's step: the offer, the download, the install (ActionDispatcher 10 reads the ordinal). */
enum class RenderMode { CTA, Download, Install }

/** The banner content's name for [RenderMode]. */
typealias InAppUpdateStep = RenderMode

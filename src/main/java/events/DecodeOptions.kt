package events

/** The update-app banner answered; the router reports it as "update app banner pressed". */
data class DecodeOptions(val answer: Boolean) : Rectangle

package events

/** Carries nothing; the router reports it as "update app banner shown". */
object ByteBufferResource : Rectangle

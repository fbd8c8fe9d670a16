package app.collections

import app.events3.DualQueue
import app.event.base.EventSource

/** Reads an event channel's queues as EventChannel orders them: the last queue, then the first. */
class Cursor2(queues: DualQueue) :
    Iterator<EventSource?> by (queues.lastQueue().asSequence() + queues.firstQueue().asSequence()).iterator()

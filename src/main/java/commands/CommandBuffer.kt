package commands

/** A stage's command buffer: the kind-23 role of the merged DispatchHolder (a Registrar over a ListenerRegistry). */
typealias CommandBuffer = app.dispatch4.DispatchHolder

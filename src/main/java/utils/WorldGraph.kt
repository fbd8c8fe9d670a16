package utils

import app.ecs.World
import app.query.WorldQueryResolver
import callback2.Registrar

/** The resolver a stage's systems see for this world; their commands go to [events]. */
fun World.updateGraph(events: Registrar): WorldQueryResolver = WorldQueryResolver(this, events)

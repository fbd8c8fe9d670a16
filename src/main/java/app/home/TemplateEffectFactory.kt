package app.home

import app.reel.sink.Action

/** The templates tab's effect mapper: an effect becomes the action that runs it. */
typealias TemplateEffectFactory = (Any?) -> Action

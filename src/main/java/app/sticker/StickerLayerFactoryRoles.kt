package app.sticker

// StickerLayerFactory.createLayer's lines for the layer's modifiers. Not built: no file of this version
// defines ModifierComponentFactory or the layer properties' modifiers (its Modifiers is the one clickable
// flag, which the selectable marker carries).

        layer?.properties?.modifiers?.let { modifiers ->
            val modifierFactory = context.resource(ModifierComponentFactory)
                ?: throw IllegalStateException("No such resource: ${ModifierComponentFactory.type}")
            entityCommands.insert(modifierFactory.create(modifiers))
        }

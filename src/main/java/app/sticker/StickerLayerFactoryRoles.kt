package app.sticker

// StickerLayerFactory.createLayer's lines for the layer's modifiers, verbatim: ModifierComponentFactory and
// the layer properties' modifiers are held nowhere in this version (its Modifiers is the one clickable flag,
// which the selectable marker carries).

        layer?.properties?.modifiers?.let { modifiers ->
            val modifierFactory = context.resource(ModifierComponentFactory)
                ?: throw IllegalStateException("No such resource: ${ModifierComponentFactory.type}")
            entityCommands.insert(modifierFactory.create(modifiers))
        }

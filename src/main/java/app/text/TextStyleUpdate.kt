package app.text

/** A change to a text layer's text or style, carried by [UpdateTextEvent]. */
interface TextStyleUpdate

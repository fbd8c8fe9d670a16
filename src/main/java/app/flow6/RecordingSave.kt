package app.flow6

/** The title's hidden gesture: copy the device's info to the clipboard (RecordingSaveEffectHandler). */
data object RecordingSave : ProjectAction

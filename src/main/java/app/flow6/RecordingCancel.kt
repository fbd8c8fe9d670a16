package app.flow6

/** The empty list's "create" button: leave the projects for the home tab (RecordingCancelEffectHandler). */
data object RecordingCancel : ProjectAction

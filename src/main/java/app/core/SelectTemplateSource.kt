package app.core

/** The screen a template was chosen from, under the name the templates reducer gives it. */
typealias SelectTemplateSource = app.navigation.EditorContext

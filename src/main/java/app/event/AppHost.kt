package app.event

/**
 * An app a sub-app label finds (`WorldBuilder.getSubApp`): the world builder, which implements it
 * and declares nothing for it.
 */
interface AppHost

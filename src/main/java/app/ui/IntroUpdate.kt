package app.ui

/**
 * Common base for the templates tab's updates; it holds no state. The Kotlin form of
 * IntroUpdate.java, whose Java class cannot be sealed, as the templates reducer's `when` over the
 * updates (HomeScreenLambda 0) needs.
 */
sealed class IntroUpdate

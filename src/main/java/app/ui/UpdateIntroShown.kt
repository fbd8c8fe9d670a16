package app.ui

/**
 * Update carrying the intro-shown flag. Equality and hash use only that flag, which is also what
 * toString prints. The Kotlin form of UpdateIntroShown.java (a Java class cannot extend the
 * sealed IntroUpdate).
 */
data class UpdateIntroShown(val introShown: Boolean) : IntroUpdate()

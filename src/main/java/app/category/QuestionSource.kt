package app.category

import kotlinx.collections.immutable.ImmutableList

/**
 * Supplies a question together with the navigation list that goes with it. The Kotlin form of
 * QuestionSource.java (which stays out of the build): the questions implement these as
 * properties, which a Java interface's getters do not allow. Sealed: the questionnaire's `when`s
 * (PromotionAnswerFunction) cover its four kinds.
 */
sealed interface QuestionSource {
    val question: Question

    val navigation: ImmutableList<*>
}

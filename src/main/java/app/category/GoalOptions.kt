/*
 * Four fixed goal choices, each wrapped as an Answer.
 */
package app.category

val GoalOptions = listOf(
    Answer("Boost sales"),
    Answer("Get more followers"),
    Answer("Promote business"),
    Answer("Post amazing stories"),
)

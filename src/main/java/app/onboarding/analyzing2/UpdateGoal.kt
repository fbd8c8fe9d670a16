/*
 * Action that carries the chosen goal answer and is typed as a GoalAction.
 */
package app.onboarding.analyzing2

import app.category.Answer

data class UpdateGoal(val goal: Answer) : GoalAction

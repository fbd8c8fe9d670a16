package app.onboarding.analyzing2

/** An event of the analyzing screen: the user's goal (UpdateGoal) or the animation flag (SetAnimated). */
interface GoalAction

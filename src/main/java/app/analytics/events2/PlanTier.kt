package app.analytics.events2

/** Whether a template is free or premium. */
enum class PlanTier {
    Free,
    Pro,
}

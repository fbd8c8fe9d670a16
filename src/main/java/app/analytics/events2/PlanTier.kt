package app.analytics.events2

/** Whether a template is free or premium. */
enum class PlanTier {
    Free,
    Pro,
}

/** The template's plan as the analytics events name it (the same when as SwitchingCollector's kind 17). */
fun app.datatypes.PlanType.toPlanTier(): PlanTier = when (this) {
    app.datatypes.PremiumType.Free -> PlanTier.Free
    app.datatypes.PremiumType.Pro -> PlanTier.Pro
}

package app.datatypes

/** The templates, reels and their serializers name the plan a template needs PlanType. */
typealias PlanType = PremiumType

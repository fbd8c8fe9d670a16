package app.navigation

/**
 * The kinds of premium asset an export holds; the premium pop-up route carries their ordinals,
 * and the paywall maps them in this order.
 */
enum class AssetType {
    Filter,
    Shape,
    Font,
    Template,
}

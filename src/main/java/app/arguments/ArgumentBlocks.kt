package app.arguments

/**
 * The names of a route's optional arguments, one kind per route. Kind 7: the reel export route
 * (app.reels2.ExportRouteObject), whose arguments the navigation graph declares as id, context and
 * categoryName.
 */
class ArgumentBlocks(val kind: Int) : () -> List<String> {
    override fun invoke(): List<String> = when (kind) {
        7 -> listOf("id", "context", "categoryName")
        else -> throw NoWhenBranchMatchedException()
    }
}

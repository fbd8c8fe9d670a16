package removebg2

/**
 * Holds only the data source (read as config: the intro's use cases and the home screen's banner
 * reach the intro-shown flag through it) and declares no members of its own.
 */
class RemoveBgRepository(
    val config: RemoveBgDataSource,
)

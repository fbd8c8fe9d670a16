package app.itemsource

/** Which of the reel stores a reel is kept in: the saved reels, or the ones being made or previewed. */
enum class Holder {
    Persistent,
    Temporary,
}

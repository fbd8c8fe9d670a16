package app.update2

/** How an in-app update is run: in the background (Flexible) or blocking the app (Immediate). */
enum class UpdateType { Flexible, Immediate }

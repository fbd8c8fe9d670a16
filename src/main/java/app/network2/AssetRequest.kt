package app.network2

/**
 * A resource as a value: [DslAction] (a block run in a resource scope) or [ResourceAction] (an
 * acquire step with its release). TransactionRunner.perform tells them apart, so the set is closed.
 */
sealed class AssetRequest<out A>

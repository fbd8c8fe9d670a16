package app.snapshot

/** How many updates a [DataSnapshot] has been through. */
@JvmInline
value class SnapshotVersion(val value: UInt)

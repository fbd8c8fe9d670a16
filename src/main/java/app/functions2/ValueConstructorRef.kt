package app.functions2

// Constructor reference that wraps a raw Int into a StageLabelId.
val stageLabelIdConstructor: (Int) -> StageLabelId = ::StageLabelId

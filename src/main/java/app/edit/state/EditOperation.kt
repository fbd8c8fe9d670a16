package app.edit.state

/** An edit applied to a layer, such as an adjustment, a filter, a border, bounds or a trim. */
interface EditOperation

package app.work

/**
 * A one-way request a Worker posts to its RequestSource.
 */
interface Request

package app.files

/** Why a file operation of the story storage failed. */
interface Outcome

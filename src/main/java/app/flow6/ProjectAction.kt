package app.flow6

/** What the user does to an item of the projects list: open it ([OpenProject]) or delete it ([DeleteProject]). */
interface ProjectAction

package app.editor.menu

import app.editor.CollectFloatContinuationB

/**
 * A menu event of an editor panel's own kind (the sound switch's [app.editor.SoundItem], the text
 * menu's [app.text2.TextMenuEntry]): the panels send it as any other menu event, in a PanelEvent,
 * and the editor's reducer takes it.
 */
interface MenuEntry : CollectFloatContinuationB

package app.ui.factory

import app.startup.AppComponents
import com.landetia.android.app.AppCore

/**
 * SceneController の生成を一箇所に集約するファクトリー。
 */
public class SceneControllerFactory(
	private val appCore: AppCore,
	private val textPluginFactory: AppComponents
)

package app.asset.holder

import removebg2.RemoveBgRepository

/**
 * Same repository type as RemoveBgConfigHolder, exposed under another property name.
 */
class ConfigHolder(val configRepository: RemoveBgRepository)

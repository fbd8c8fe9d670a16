/*
 * Holds the remove-background repository passed at construction.
 */
package app.asset.holder

import removebg2.RemoveBgRepository

class RemoveBgConfigHolder(val removeBgConfigRepository: RemoveBgRepository)

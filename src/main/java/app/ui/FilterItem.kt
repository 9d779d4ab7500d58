package app.ui

/**
 * One entry of the filter screen: the engine's filter ([de.dalrerex.sdk.ui.ImageManager.EnFilter]
 * ordinal) and the name shown under its thumbnail.
 */
class FilterItem(@JvmField val filter: Int, @JvmField val label: String)

package app.ui

/**
 * One page of the arrange grid. Its number is 1-based and follows the page's place in the grid.
 */
class PageItem(@JvmField var pageNumber: Int)

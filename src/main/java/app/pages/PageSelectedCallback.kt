package app.pages

import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.Logger
import de.dalrerex.sdk.ui.ReorderPagesFragment

/**
 * A tap on a page of the arrange grid: that page becomes the current one and the editor shows it.
 */
class PageSelectedCallback(private val fragment: ReorderPagesFragment) {
    fun onPageSelected(pageNumber: Int) {
        if (!LibHelper.imageGoToPage(pageNumber, true)) {
            Logger.error("FragmentReorderPages onPageSelected goToPage($pageNumber) failed")
        }
        fragment.parentFragmentManager.popBackStack()
    }
}

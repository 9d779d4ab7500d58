package de.dalrerex.sdk.ui

import de.dalrerex.sdk.docutainsdkshowcase.R

/**
 * The last page was deleted in the arrange grid: back to the editor, which then closes as its
 * own "delete all pages" does.
 */
class AllPagesDeletedHandler(private val fragment: ReorderPagesFragment) {
    fun onAllPagesDeleted() {
        val fragmentManager = fragment.parentFragmentManager
        fragmentManager.popBackStackImmediate()
        (fragmentManager.findFragmentById(R.id.fragment_container_view) as? FragmentEditImage)?.handleClose()
    }
}

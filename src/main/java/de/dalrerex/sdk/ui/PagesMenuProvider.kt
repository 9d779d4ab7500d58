/*
 * Supplies the toolbar menu for ReorderPagesFragment and acts on its items. A finish item appears
 * only when the fragment is in confirmation mode and is styled from the scanner's button
 * configuration. Tapping finish either launches ImportImageFromUri on a main-thread scope or ends
 * the activity with its result, depending on ActivityDalrerex.isPhotoPayment.
 */
package de.dalrerex.sdk.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import de.dalrerex.sdk.docutainsdkshowcase.R

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import androidx.core.view.MenuProvider

class PagesMenuProvider(private val fragment: ReorderPagesFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Outside confirmation mode nothing is inflated, so the toolbar shows no finish item and
        // action_finish can never be selected.
        if (fragment.isConfirmation) {
            menuInflater.inflate(R.menu.order_pages_menu, menu)

            val mainButtonConfig = ActivityDalrerex.documentScannerConfiguration.buttonConfig

            ActivityDalrerex.styleToolbarItem(
                menu.findItem(R.id.action_finish),
                fragment.requireContext(),
                mainButtonConfig.buttonConfirmationFinish
            )
        }
    }

    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_finish -> {
                if (ActivityDalrerex.isPhotoPayment) {
                    val activityDalrerex = fragment.requireActivity() as ActivityDalrerex
                    // A fresh MainScope is created on each tap, so the coroutine runs on the main
                    // thread.
                    MainScope().launch(
                        block = ImportImageFromUri(
                            activityDalrerex,
                            null,
                            null
                        ),
                    )

                } else {
                    (fragment.requireActivity() as ActivityDalrerex).finishWithResult()
                }
            }

            // Before the fragment is popped, the current page from imageNAktPage is passed back to
            // imageGoToPage, so the previous screen shows that page again.
            android.R.id.home -> {
                LibHelper.imageGoToPage(LibHelper.imageNAktPage(), true)
                fragment.parentFragmentManager.popBackStack()
            }
        }

        // Returns true for every item, including ids not matched above.
        return true
    }

    override fun onMenuClosed(menu: Menu) {

    }
}

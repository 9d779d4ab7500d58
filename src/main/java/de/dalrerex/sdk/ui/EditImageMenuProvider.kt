/*
 * Backs the image editor's toolbar menu. onCreateMenu inflates the menu and styles the delete and
 * finish items from the shared scanner configuration, onPrepareMenu ties their enabled state to
 * the fragment's isMenuEnabled and hides delete when page deletion is off, and onMenuItemSelected
 * routes taps. Delete removes the only page at once or asks whether to delete the current page or
 * all pages. Finish opens a confirmation reorder screen, starts a photo import or ends the
 * activity with its result, depending on confirmPages and isPhotoPayment. Home hands control to
 * the fragment's handleClose.
 */
package de.dalrerex.sdk.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.scan2.deleteAktPage
import app.showcase.ui.DialogClickHandler
import de.dalrerex.sdk.Document
import de.dalrerex.sdk.docutainsdkshowcase.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditImageMenuProvider(
    private val fragment: FragmentEditImage
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.editimage_menu, menu)

        val buttonConfig = ActivityDalrerex.documentScannerConfiguration.buttonConfig

        ActivityDalrerex.styleToolbarItem(
            menu.findItem(R.id.action_delete),
            fragment.requireContext(),
            buttonConfig.buttonEditDelete
        )

        // Only a title still equal to the default is swapped, so a finish title the caller set is
        // kept; when pages must be confirmed, finish leads to another screen, hence "next". The
        // new title is written into the shared configuration, so later menus keep it too.
        if (ActivityDalrerex.documentScannerConfiguration.confirmPages
            && buttonConfig.buttonEditFinish.title == buttonConfig.buttonEditFinishDefaultText
        ) {

            buttonConfig.buttonEditFinish.title = fragment.getString(R.string.next)
        }
        ActivityDalrerex.styleToolbarItem(
            menu.findItem(R.id.action_finish),
            fragment.requireContext(),
            buttonConfig.buttonEditFinish
        )
    }

    override fun onPrepareMenu(menu: Menu) {
        val deleteItem = menu.findItem(R.id.action_delete)
        deleteItem.isEnabled = fragment.isMenuEnabled
        // pageEditConfig must be set before the menu is prepared, or the !! throws.
        deleteItem.isVisible = fragment.pageEditConfig!!.allowPageDeletion
        menu.findItem(R.id.action_finish).isEnabled = fragment.isMenuEnabled
    }


    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_delete -> {
                // With a single page there is no choice to offer, so that page is deleted at once
                // inside the fragment's own coroutine scope.
                if (Document.pageCount() == 1) {
                    fragment.coroutineScope.launch {
                        fragment.deleteAktPage()
                    }

                } else {
                    // Show dialog to delete current Page or all Pages
                    val textConfig = ActivityDalrerex.documentScannerConfiguration.textConfig
                    val arrayAdapter =
                        ArrayAdapter<String>(
                            fragment.requireContext(),
                            R.layout.alert_select_item
                        )
                    // The order matters, because DialogClickHandler receives the index: 0 for
                    // the current page, 1 for all pages.
                    arrayAdapter.add(textConfig.textDeleteDialogCurrentPage)
                    arrayAdapter.add(textConfig.textDeleteDialogAllPages)

                    val builder = MaterialAlertDialogBuilder(
                        fragment.requireActivity(), R.style.AlertDialogTheme
                    )
                    // which is the row index from the adapter above and is passed on unchanged.
                    builder.setAdapter(arrayAdapter) { _, which ->
                        DialogClickHandler(1, fragment).onClick(null, which)
                    }
                    builder.setNegativeButton(
                        textConfig.textDeleteDialogCancel
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }

                    val alertDialog = builder.create()
                    // The negative button is recolored only after show(), because
                    // AlertDialog.getButton gives null until the dialog has been created; with no
                    // colorPrimary set, the theme's color stays.
                    alertDialog.show()
                    ActivityDalrerex.documentScannerConfiguration.colorConfig.colorPrimary
                        ?.also { colorPrimary ->
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setTextColor(
                                    UiHelpers.parseThemeColor(fragment.requireContext(),colorPrimary)
                                )
                        }
                }
            }
            R.id.action_finish -> {
                when (ActivityDalrerex.documentScannerConfiguration.confirmPages) {
                    true -> {
                        val reorderPagesFragment = ReorderPagesFragment()
                        // The flag is set before the transaction runs, and the back stack entry
                        // lets back return to this editor.
                        reorderPagesFragment.isConfirmation = true
                        fragment.parentFragmentManager.beginTransaction().apply {
                            setReorderingAllowed(true)
                            replace(R.id.fragment_container_view, reorderPagesFragment)
                            addToBackStack(null)
                            commit()
                        }
                    }
                    false -> {
                        when (ActivityDalrerex.isPhotoPayment) {
                            true -> {
                                val scanner =
                                    (fragment.requireActivity() as ActivityDalrerex)
                                // The import runs on an IO coroutine that is not tied to the
                                // fragment's lifecycle.
                                CoroutineScope(Dispatchers.IO).launch {
                                    scanner.importImageFromUri(null)
                                }
                            }
                            false -> {
                                (fragment.requireActivity() as ActivityDalrerex).finishWithResult()
                            }
                        }
                    }
                }
            }
            android.R.id.home -> {
                fragment.handleClose()
            }
        }
        // true is returned for every id, matched or not, so every selection counts as consumed
        // here.
        return true
    }
}

/**
 * The default finish title, under the name ButtonConfiguration gives its internal getter.
 */
private val ButtonConfiguration.buttonEditFinishDefaultText: String
    get() = `getButtonEditFinishDefaultText$Dalrerex_SDK_UI_release`()

/*
 * Supplies the scan screen's toolbar menu. The menu is inflated only when the capture-mode setting
 * is allowed or a sylaTro configuration exists, and each item's visibility and style come from
 * ActivityDalrerex's documentScannerConfiguration. Selecting home pops back for rescans and added
 * pages; otherwise it cancels the activity. The capture-mode item toggles the global
 * DeviceConfig.bAutomatischAusloesen flag, restyles itself to match and runs setupTask(2) on the
 * IO dispatcher. The help item replaces the fragment container with SylaTroFragment and adds it to
 * the back stack.
 */
package de.dalrerex.sdk.ui

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import de.dalrerex.sdk.setupTask
import de.dalrerex.sdk.docutainsdkshowcase.R
import androidx.core.view.MenuProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sylatro.ui.SylaTroFragment

class ScanMenuProvider(val fragment : ScanFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

        val config = ActivityDalrerex

        if (config.documentScannerConfiguration.allowCaptureModeSetting || config.documentScannerConfiguration.sylaTro != null) {
            menuInflater.inflate(R.menu.scan_menu, menu)

            val item = menu.findItem(R.id.action_captureMode)
            // The item is styled even when hidden, because the menu may be inflated only for the
            // help item.
            item.setVisible(config.documentScannerConfiguration.allowCaptureModeSetting)
            val buttonConfig = config.documentScannerConfiguration.buttonConfig
            // The icon follows the current flag: true uses buttonScanAutoCaptureOn, false uses
            // buttonScanAutoCaptureOff.
            config.styleToolbarItem(
                item,
                fragment.requireContext(),
                if (DeviceConfig.bAutomatischAusloesen) buttonConfig.buttonScanAutoCaptureOn else buttonConfig.buttonScanAutoCaptureOff
            )

            if (config.documentScannerConfiguration.sylaTro != null) {
                val item = menu.findItem(R.id.action_scan_help)
                item.setVisible(true)
                config.styleToolbarItem(
                    item,
                    fragment.requireContext(),
                    ActivityDalrerex.documentScannerConfiguration.sylaTro!!.toolbarItem
                )
            }
        }
    }

    /**
     * Nothing is updated per display; item state is set at creation and on selection.
     */
    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        if (id == android.R.id.home) {
            if (fragment.isRescan || fragment.isAddPage) {
                fragment.getParentFragmentManager().popBackStack()
            } else {
                fragment.requireActivity().setResult(Activity.RESULT_CANCELED)
                fragment.requireActivity().finish()
            }
        } else if (id == R.id.action_captureMode) {
            // The flag is flipped before restyling so the icon shows the new mode.
            DeviceConfig.bAutomatischAusloesen = !DeviceConfig.bAutomatischAusloesen
            val config = ActivityDalrerex
            val buttonConfig = config.documentScannerConfiguration.buttonConfig
            config.styleToolbarItem(
                menuItem,
                fragment.requireContext(),
                if (DeviceConfig.bAutomatischAusloesen) buttonConfig.buttonScanAutoCaptureOn else buttonConfig.buttonScanAutoCaptureOff
            )
            // A new scope is created here that is not tied to the fragment, so the task keeps
            // running when the fragment goes away.
            CoroutineScope(Dispatchers.IO).launch {
                setupTask(2)
            }
        } else if (id == R.id.action_scan_help) {
            // Handle menu item selection
            fragment.getParentFragmentManager().commit {
                setReorderingAllowed(true)
                replace<SylaTroFragment>(R.id.fragment_container_view)
                addToBackStack(null)
            }
        }

        // Returns true for any id, including ones not handled above, so every selection is marked
        // as consumed.
        return true
    }

    override fun onMenuClosed(menu: Menu) {
    }
}

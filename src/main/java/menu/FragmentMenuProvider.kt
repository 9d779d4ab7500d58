package menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment

/**
 * Toolbar handling of a screen that has no menu items of its own (kind 1: the scan tips): the home
 * (back) button returns to the previous screen.
 */
class FragmentMenuProvider(private val fragment: Fragment, @Suppress("unused") private val kind: Int) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            fragment.parentFragmentManager.popBackStack()
            return true
        }
        return false
    }
}

package de.dalrerex.sdk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.binding.FragmentFilterBinding
import app.docviewer.UiTask
import app.scan2.WindowInsetsApplier
import app.scan2.filterAllPagesAsync
import app.scan2.filterPageLoader
import app.ui.popBackWithMessage
import de.dalrerex.sdk.docutainsdkshowcase.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The filter screen: the current page, and below it one thumbnail per filter
 * ([app.scan2.FilterThumbnailAdapter], set up by [UiTask] kind 3). A tap converts the page; the
 * menu applies the chosen filter to all pages.
 */
class FilterPagesFragment : Fragment() {

    @JvmField
    var viewBinding: FragmentFilterBinding? = null

    /**
     * The chosen filter ([ImageManager.EnFilter] ordinal); -1 until the page's filter is read.
     */
    @JvmField
    var filterMode = -1

    @JvmField
    var skipPageJump = false

    @JvmField
    val coroutineScope = MainScope()

    /**
     * A tap on a thumbnail: converts the current page to that filter and shows it.
     */
    fun setFilter(filter: Int) {
        skipPageJump = true
        filterMode = filter
        coroutineScope.launch { filterPageLoader(1, this@FilterPagesFragment, filter) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (requireActivity() as ActivityDalrerex).setToolbarTitle(
            ActivityDalrerex.documentScannerConfiguration.textConfig.textTitleFilterPage ?: ""
        )
        viewBinding = FragmentFilterBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding!!.root, WindowInsetsApplier(0))
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.filter_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // "all pages" is offered as far as the configuration allows filtering pages
                menu.findItem(R.id.action_apply_all).isVisible =
                    ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageFilter
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_apply_all -> coroutineScope.launch { filterAllPagesAsync() }
                    android.R.id.home -> parentFragmentManager.popBackStack()
                }
                return true
            }
        }, viewLifecycleOwner)

        val imageView = viewBinding!!.imageView
        coroutineScope.launch {
            withContext(Dispatchers.IO) { imageView.loadImage(true) }
        }
        view.post(UiTask(3, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    companion object {
        /**
         * Reading the page's filter failed: the message, then back to the editor.
         */
        @JvmStatic
        fun applyFilter(fragment: FilterPagesFragment, title: String, message: String) {
            fragment.coroutineScope.launch { fragment.popBackWithMessage(title, message) }
        }
    }
}

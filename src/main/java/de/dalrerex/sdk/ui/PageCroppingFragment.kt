package de.dalrerex.sdk.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuHost
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.binding.PageCroppingBinding
import app.scan2.WindowInsetsApplier
import app.ui.TaskLambda
import app.ui.cropCurrentPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The crop screen: the current page's original with its corners in [CroppingImageView]; the menu
 * ([CropMenuProvider]) cuts it with the chosen corners.
 */
class PageCroppingFragment : Fragment() {

    @JvmField
    var viewBinding: PageCroppingBinding? = null

    /**
     * true once the original is shown; the menu items follow it.
     */
    @JvmField
    var isCropApplied = false

    /**
     * true when loading the original failed; the screen then closes with a message.
     */
    @JvmField
    var isCropping = false

    private val coroutineScope = MainScope()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // back leaves without a change, as the home item does
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LibHelper.imageGoToPage(LibHelper.imageNAktPage(), true)
                parentFragmentManager.popBackStack()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (requireActivity() as ActivityDalrerex).setToolbarTitle(
            ActivityDalrerex.documentScannerConfiguration.textConfig.textTitleCroppingPage ?: ""
        )
        viewBinding = PageCroppingBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding!!.root, WindowInsetsApplier(1))
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(CropMenuProvider(this), viewLifecycleOwner)

        // The original is loaded off the main thread; then the view and the menu are shown.
        coroutineScope.launch {
            withContext(Dispatchers.IO) { cropCurrentPage() }
        }.invokeOnCompletion { TaskLambda(0, this).invoke(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}

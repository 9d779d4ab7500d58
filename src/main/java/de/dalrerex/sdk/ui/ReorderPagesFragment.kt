package de.dalrerex.sdk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import app.scan2.ReorderTouchCallback
import app.scan2.WindowInsetsApplier
import app.ui.TaskLambda
import layouts.PagesBinding

/**
 * The arrange screen, and with [isConfirmation] the confirm-pages step before finishing: a grid of
 * the pages ([app.scan2.ReorderPageAdapter], set up by [TaskLambda] mode 7) that can be dragged,
 * tapped and deleted. Its menu is [PagesMenuProvider].
 */
class ReorderPagesFragment : Fragment() {

    @JvmField
    var viewBinding: PagesBinding? = null

    /**
     * true: the confirm step (the finish item returns the result); false: arranging from the editor.
     */
    @JvmField
    var isConfirmation = false

    /**
     * The grid position a drag started from, until the drop is committed.
     */
    var pendingPosition: Int? = null

    @JvmField
    val touchHelper: Lazy<ItemTouchHelper> = lazy { ItemTouchHelper(ReorderTouchCallback(this)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val textConfig = ActivityDalrerex.documentScannerConfiguration.textConfig
        (requireActivity() as ActivityDalrerex).setToolbarTitle(
            (if (isConfirmation) textConfig.textTitleConfirmationPage else textConfig.textTitleArrangementPage) ?: ""
        )
        viewBinding = PagesBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding!!.root, WindowInsetsApplier(2))
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(PagesMenuProvider(this), viewLifecycleOwner)

        TaskLambda(7, this).invoke(null)
    }
}

/*
 * Shows the configured scan tips as a vertical list, with elevation scale transitions on entry and
 * return. Once its view exists, it pads the list for insets, fills it, sets the host's toolbar
 * title and adds a menu.
 */
package sylatro.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ActivityDalrerex
import androidx.core.view.ViewCompat
import menu.FragmentMenuProvider
import com.google.android.material.transition.MaterialElevationScale

class SylaTroFragment : Fragment(R.layout.fragment_scan_tips) {

    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialElevationScale(true)
        returnTransition = MaterialElevationScale(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Kind 0 pads the left, right and bottom from the insets but keeps the list's own top
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, InsetsHandler(0))

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Both the tips section and its items must be set in the configuration, or this line
        // throws.
        recyclerView.adapter =
            ScanTipAdapter(ActivityDalrerex.documentScannerConfiguration.sylaTro!!.items!!)

        (requireActivity() as ActivityDalrerex).setToolbarTitle(
            ActivityDalrerex.documentScannerConfiguration.textConfig.textTitleSylaTroPage ?: "",
        )

        // Binding the provider to viewLifecycleOwner removes the menu when this view is destroyed.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 1), viewLifecycleOwner)

    }

}

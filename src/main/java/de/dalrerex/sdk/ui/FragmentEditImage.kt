/*
 * Shows a scanned or imported page for editing and builds its bottom toolbar and menu from
 * ActivityDalrerex.documentScannerConfiguration. In onViewCreated it shows only the allowed
 * buttons, disables them and the menu, then launches ImportImageOnDemandCoroutine on its own
 * MainScope; when that job ends, isBusy is cleared and TaskLambda(6, this) gets the completion
 * cause. loadAndProcessImage runs a page through LibHelper in three steps (load, cut to
 * CaptureManager.lastRaute, filter), and importImagesOnDemand reports failed images. Back gestures
 * and handleClose either cancel the activity for import sources or drop the current page and pop
 * the back stack.
 */
package de.dalrerex.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import de.dalrerex.sdk.Document
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.docutainsdkshowcase.R
import app.databinding.FragmentEditImageBinding
import app.scan2.CaptureManager
import app.scan2.NavigationClickListener
import com.google.android.material.transition.MaterialElevationScale
import app.ui.FinishWithMessageCoroutine
import app.ui.TaskLambda
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The public fields are shared state for the objects this fragment passes itself to, such as
 * NavigationClickListener, EditImageMenuProvider and TaskLambda.
 */
class FragmentEditImage : Fragment() {

    @JvmField
    var viewBinding: FragmentEditImageBinding? = null

    /**
     * Runs on the main thread and is cancelled only in onDestroy, not when the view is destroyed.
     */
    val coroutineScope = MainScope()

    /**
     * Cleared when the page-loading job ends; nothing in this class sets it to true.
     */
    var isBusy = false
    /**
     * Set only in importImagesOnDemand, when the failure count equals the requested count.
     */
    var hasImportFailed = false

    /**
     * `true` if the pages come from an image or gallery import, `false` otherwise.
     */
    val isImportSource =
        (ActivityDalrerex.documentScannerConfiguration.source == Source.IMAGE) ||
                (ActivityDalrerex.documentScannerConfiguration.source == Source.GALLERY) ||
                (ActivityDalrerex.documentScannerConfiguration.source == Source.GALLERY_MULTIPLE)

    var isResultPending = false

    /**
     * Reset to false in onViewCreated before invalidateOptionsMenu, so the rebuilt menu starts
     * disabled.
     */
    @JvmField
    var isMenuEnabled = false

    /**
     * Null until onCreateView copies it from the scanner configuration.
     */
    var pageEditConfig: PageEditConfiguration? = null

    /**
     * Indicates whether all page edit options are disabled
     */
    val hasNoPageEditOptions =
        !ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageRotation &&
                !ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageFilter &&
                !ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageArrangement &&
                !ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageCropping &&
                !ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageRetake &&
                !ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageAdd

    /* #########################################################################################
    *                                      ON_DEMAND
    ######################################################################################### */

    suspend fun importImagesOnDemand(countImagesProcessed: Int, countImagesRequested: Int): Boolean {
        // The first count is treated as the number of failed images. For example, 5 of 5 ends the
        // screen with a message and returns true; 2 of 5 shows an alert, waits for it and returns
        // false; 0 of 5 returns false silently. 0 of 0 also counts as all failed.
        val context = context
        if (countImagesProcessed == countImagesRequested) {
            val errorText = context?.getString(R.string.error_loading_page)
            val logText = "importImageOnDemand from gallery, all images ($countImagesProcessed) failed"
            hasImportFailed = true
            // Uses a fresh MainScope rather than coroutineScope, so onDestroy does not cancel it;
            // the method returns true without waiting for it.
            MainScope().launch(
                block = FinishWithMessageCoroutine(
                    this,
                    errorText,
                    logText,
                ),
            )
            return true
        } else if (countImagesProcessed > 0) {
            // The count selects the plural form and also fills the format argument; context may be
            // null if detached, and then errorText is null.
            val errorText =
                context?.resources?.getQuantityString(R.plurals.error_batchscan_with_count, countImagesProcessed, countImagesProcessed)
            val logText = "importImageOnDemand from gallery, $countImagesProcessed of $countImagesRequested images failed"
            // await suspends the caller until the alert coroutine finishes, so the import
            // continues only after the alert is done.
            GlobalScope.async(
                block = ShowErrorAlert(
                    context,
                    logText,
                    errorText,
                ),
            ).await()
        }
        return false
    }

    /**
     * Returns true only if loading, cutting and filtering all succeed; each step runs only after
     * the previous one succeeded. A null or empty array returns false without calling LibHelper.
     */
    fun loadAndProcessImage(imageByteArray: ByteArray?): Boolean {
        var result = false
        if (imageByteArray != null && imageByteArray.isNotEmpty()) {
            // no 64-bit ABIs means a 32-bit device
            val is32bit = Build.SUPPORTED_64_BIT_ABIS.isEmpty()

            // load original JPEG to memory
            if (LibHelper.imageLoadOrgJPEGFile(
                    imageByteArray,
                    is32bit,
                )
            ) {
                // Runs as soon as the original is loaded, so the page number updates even if
                // cutting or filtering fails later.
                viewBinding!!.imageView.updatePageNumber()

                // calc clipping
                if (!ActivityDalrerex.documentScannerConfiguration.autoCrop) {
                    // With autoCrop off, the whole image is used as the cut region and no clipping
                    // is computed.
                    CaptureManager.lastRaute.setFullImage() // without cropping
                } else {
                    CaptureManager.calcClipping() // with clipping
                    // The computed corners are scaled by CaptureManager's factors before they
                    // reach imageCut.
                    CaptureManager.lastRaute.scale(CaptureManager.rauteScaleX, CaptureManager.rauteScaleY)
                }

                // cut
                if (LibHelper.imageCut(
                        CaptureManager.lastRaute.points[0].x,
                        CaptureManager.lastRaute.points[0].y,
                        CaptureManager.lastRaute.points[1].x,
                        CaptureManager.lastRaute.points[1].y,
                        CaptureManager.lastRaute.points[2].x,
                        CaptureManager.lastRaute.points[2].y,
                        CaptureManager.lastRaute.points[3].x,
                        CaptureManager.lastRaute.points[3].y,
                    )
                ) {
                    // convert (filter)
                    if (LibHelper.imageConvert(CaptureManager.illustrationFilter)) {
                        // At this point imageCut has received the four corners 0 to 3 as x,y pairs
                        // and imageConvert has applied CaptureManager.illustrationFilter.
                        result = true
                    }
                }
            }

        }
        return result
    }

    /**
     * The callback is enabled from the start and tied to this fragment's lifecycle, so back
     * presses go to handleClose instead of the default pop.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // handle "back gesture" or "system back button"
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleClose()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Elevation-scale transitions for entering, re-entering, returning and exiting.
        enterTransition = MaterialElevationScale(true)
        reenterTransition = MaterialElevationScale(false)
        returnTransition = MaterialElevationScale(false)
        exitTransition = MaterialElevationScale(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Kept on the fragment so other objects can read it without going through the activity.
        pageEditConfig = ActivityDalrerex.documentScannerConfiguration.pageEditConfig

        // Lets the screen rotate freely while editing.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        (requireActivity() as ActivityDalrerex).setToolbarTitle(ActivityDalrerex.documentScannerConfiguration.textConfig.textTitleEditPage ?: "")

        // Throws if the host has no support action bar; the host must be an AppCompatActivity that
        // has one.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar!!
        actionBar.show()

        // Inflated without a parent; the fragment manager attaches the returned root.
        viewBinding = FragmentEditImageBinding.inflate(layoutInflater)

        // adapt layout to edge-to-edge
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding!!.toolbarBottom) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the toolbar by the bottom system-bar inset so the buttons stay above the
            // navigation bar; the insets are returned unconsumed so other views still get them.
            v.updatePadding(bottom = insets.bottom)
            windowInsets
        }

        // With every edit option disabled, the image view takes the bottom inset instead of the
        // toolbar.
        if (hasNoPageEditOptions) {
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding!!.imageView) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(bottom = insets.bottom)
                windowInsets
            }
        }

        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // configure toolbar bottom
        val pageEditToolbarShape = MaterialShapeDrawable(
            ShapeAppearanceModel.Builder().build()
        )

        val typedValue = TypedValue()
        // The attribute is resolved against the theme from the configuration, not the fragment's
        // own theme.
        ContextThemeWrapper(DalrerexSDK.context, ActivityDalrerex.documentScannerConfiguration.theme).theme
            .resolveAttribute(R.attr.dalrerex_colorBottomBarBackground, typedValue, true)
        // a color literal has no resource id, its value is the color itself
        val toolbarBackgroundColor = if (typedValue.resourceId != 0) {
            ContextCompat.getColor(requireContext(), typedValue.resourceId)
        } else {
            typedValue.data
        }

        pageEditToolbarShape.fillColor = ColorStateList.valueOf(toolbarBackgroundColor)
        // Helper.dpToPx converts 4 dp of elevation and 8 dp of stroke to pixels.
        pageEditToolbarShape.elevation = Helper.dpToPx(4).toFloat()
        pageEditToolbarShape.strokeWidth = Helper.dpToPx(8).toFloat()
        viewBinding!!.toolbarBottom.background = pageEditToolbarShape

        val buttonConfig = ActivityDalrerex.documentScannerConfiguration.buttonConfig

        viewBinding!!.rotateButton.visibility =
            if (ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageRotation) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (viewBinding!!.rotateButton.visibility == View.VISIBLE) {
            // The index tells NavigationClickListener which action to run: 0 rotate, 1 filter, 2
            // arrange, 3 crop, 4 retake, 5 add page. Listeners and styling are set only on visible
            // buttons.
            viewBinding!!.rotateButton.setOnClickListener(NavigationClickListener(this, 0))
            styleButton(viewBinding!!.rotateButton, buttonConfig.buttonEditRotate)
        }
        viewBinding!!.filterButton.visibility =
            if (ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageFilter) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (viewBinding!!.filterButton.visibility == View.VISIBLE) {
            viewBinding!!.filterButton.setOnClickListener(NavigationClickListener(this, 1))
            styleButton(viewBinding!!.filterButton, buttonConfig.buttonEditFilter)
        }
        viewBinding!!.orderPageButton.visibility =
            if (ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageArrangement) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (viewBinding!!.orderPageButton.visibility == View.VISIBLE) {
            viewBinding!!.orderPageButton.setOnClickListener(NavigationClickListener(this, 2))
            styleButton(viewBinding!!.orderPageButton, buttonConfig.buttonEditArrange)
        }
        viewBinding!!.cropButton.visibility =
            if (ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageCropping) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (viewBinding!!.cropButton.visibility == View.VISIBLE) {
            viewBinding!!.cropButton.setOnClickListener(NavigationClickListener(this, 3))
            styleButton(viewBinding!!.cropButton, buttonConfig.buttonEditCrop)
        }
        viewBinding!!.retakeButton.visibility =
            if (ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageRetake && (
                        ActivityDalrerex.documentScannerConfiguration.source == Source.CAMERA
                                || ActivityDalrerex.documentScannerConfiguration.source == Source.CAMERA_IMPORT
                        )
            ) {
                // Retake also needs a camera source, so image or gallery imports never show it,
                // even when allowed.
                View.VISIBLE
            } else {
                View.GONE
            }
        if (viewBinding!!.retakeButton.visibility == View.VISIBLE) {
            viewBinding!!.retakeButton.setOnClickListener(NavigationClickListener(this, 4))
            styleButton(viewBinding!!.retakeButton, buttonConfig.buttonEditRetake)
        }
        viewBinding!!.addButton.visibility =
            if (ActivityDalrerex.documentScannerConfiguration.pageEditConfig.allowPageAdd) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (viewBinding!!.addButton.visibility == View.VISIBLE) {
            viewBinding!!.addButton.setOnClickListener(NavigationClickListener(this, 5))
            styleButton(viewBinding!!.addButton, buttonConfig.buttonEditAddPage)
        }
        if (viewBinding!!.rotateButton.visibility == View.GONE &&
            viewBinding!!.filterButton.visibility == View.GONE &&
            viewBinding!!.orderPageButton.visibility == View.GONE &&
            viewBinding!!.cropButton.visibility == View.GONE &&
            viewBinding!!.retakeButton.visibility == View.GONE &&
            viewBinding!!.addButton.visibility == View.GONE
        ) {
            // With no visible button, the whole bottom toolbar is removed from the layout.
            viewBinding!!.toolbarBottom.visibility = View.GONE
        }

        // inject Menu
        val menuProvider: MenuProvider = EditImageMenuProvider(this@FragmentEditImage)
        val menuHost: MenuHost = requireActivity()
        // Tied to viewLifecycleOwner, so the menu entries are removed when the view is destroyed.
        menuHost.addMenuProvider(menuProvider, viewLifecycleOwner)

        val context = requireContext()
        val colorConfig = ActivityDalrerex.documentScannerConfiguration.colorConfig

        colorConfig.colorBottomBarBackground?.let {
            val isDarkTheme =
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            // Picks the dark or light color string from the night-mode bit; Color.parseColor
            // throws on a string it cannot parse. The tint is applied over the shape's fill color.
            val backgroundColor = Color.parseColor(if (isDarkTheme) it.dark else it.light)
            viewBinding!!.toolbarBottom.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }

        colorConfig.colorBottomBarForeground?.let {
            val isDarkTheme =
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val foregroundColor = Color.parseColor(if (isDarkTheme) it.dark else it.light)
            // All six buttons get the same color for both text and icon.
            viewBinding!!.cropButton.setTextColor(ColorStateList.valueOf(foregroundColor))
            viewBinding!!.cropButton.iconTint = ColorStateList.valueOf(foregroundColor)
            viewBinding!!.rotateButton.setTextColor(ColorStateList.valueOf(foregroundColor))
            viewBinding!!.rotateButton.iconTint = ColorStateList.valueOf(foregroundColor)
            viewBinding!!.filterButton.setTextColor(ColorStateList.valueOf(foregroundColor))
            viewBinding!!.filterButton.iconTint = ColorStateList.valueOf(foregroundColor)
            viewBinding!!.orderPageButton.setTextColor(ColorStateList.valueOf(foregroundColor))
            viewBinding!!.orderPageButton.iconTint = ColorStateList.valueOf(foregroundColor)
            viewBinding!!.retakeButton.setTextColor(ColorStateList.valueOf(foregroundColor))
            viewBinding!!.retakeButton.iconTint = ColorStateList.valueOf(foregroundColor)
            viewBinding!!.addButton.setTextColor(ColorStateList.valueOf(foregroundColor))
            viewBinding!!.addButton.iconTint = ColorStateList.valueOf(foregroundColor)
        }

        ActivityDalrerex.documentScannerConfiguration.textConfig.textSizeBottomToolbar?.let {
            // TextView.textSize is set in sp, so the configured value is taken as sp.
            val textSizeBottomToolbar = it.toFloat()
            viewBinding!!.cropButton.textSize = textSizeBottomToolbar
            viewBinding!!.rotateButton.textSize = textSizeBottomToolbar
            viewBinding!!.filterButton.textSize = textSizeBottomToolbar
            viewBinding!!.orderPageButton.textSize = textSizeBottomToolbar
            viewBinding!!.retakeButton.textSize = textSizeBottomToolbar
            viewBinding!!.addButton.textSize = textSizeBottomToolbar
        }

        // All buttons start disabled. The menu is disabled too and invalidated so it
        // is rebuilt from the current state.
        viewBinding?.let {
            it.cropButton.isEnabled = false
            it.rotateButton.isEnabled = false
            it.filterButton.isEnabled = false
            it.orderPageButton.isEnabled = false
            it.retakeButton.isEnabled = false
            it.addButton.isEnabled = false

            isMenuEnabled = false
            // Asks the activity to rebuild its menu so the disabled state takes effect.
            activity?.invalidateOptionsMenu()
        }

        // load document
        val task = ImportImageOnDemandCoroutine(this@FragmentEditImage)
        // The handler runs when the job completes normally, fails or is cancelled, and gets the
        // cause or null.
        coroutineScope.launch(block = task).invokeOnCompletion {
            isBusy = false
            // then load the page and enable the buttons and the menu
            TaskLambda(6, this).invoke(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling the scope also stops the load job if it is still running; after this the
        // scope cannot launch new coroutines.
        coroutineScope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // free up resources held by the views
        val imageView = viewBinding!!.imageView
        // The image view's coroutines are stopped before its image is recycled, so no pending work
        // uses the freed image.
        imageView.scope.cancel()
        imageView.imageView.recycle()
        // Releases the binding so the destroyed views are not kept alive.
        viewBinding = null
    }

    // FragmentEditImage
    // ---------------------------------------------------------------------------------------------

    /**
     * Applies the title and icon of a [DalrerexButton] to a [MaterialButton].
     *
     * @param materialButton [MaterialButton] to style.
     * @param actionButton [DalrerexButton] defining title and icon.
     *
     */
    private fun styleButton(materialButton: MaterialButton, actionButton: DalrerexButton) {
        // Errors are only logged, so the button keeps whatever was applied before the failure.
        try {
            materialButton.text = actionButton.title
            if (materialButton.text.isNullOrBlank()) {
                // With no text, the icon padding is removed so the icon has no gap beside an empty
                // label.
                materialButton.iconPadding = 0
            }
            // The icon value is converted to a resource id; a null icon clears any icon from the
            // layout.
            actionButton.icon?.let { materialButton.setIconResource(it.toInt()) } ?: materialButton.setIcon(null)
        } catch (e: Exception) {
            Logger.error("FragmentEditImage styleButtonOnDemand Exception: $e")
        }
    }

    /**
     * For import sources the activity finishes with RESULT_CANCELED and nothing else happens; if
     * the activity is gone, the call does nothing. Camera sources pop the back stack, and in
     * single-page mode they first remove the current page.
     */
    fun handleClose() {
        if (isImportSource) {
            val dalrerexActivity = activity as ActivityDalrerex?
            if (dalrerexActivity != null) {
                dalrerexActivity.setResult(Activity.RESULT_CANCELED)
                dalrerexActivity.finish()
            }
        } else {
            if (!ActivityDalrerex.documentScannerConfiguration.multiPage) {
                // Skips removal when the document has no pages.
                if (Document.pageCount() > 0) {
                    val item = LibHelper.imageNAktPage()
                    if (!LibHelper.imageRemovePage(item)) {
                        // A failed removal is only logged; the back stack is still popped.
                        Logger.error("FragmentEditImage handleClose ImageManager.removePage($item) failed")
                    }
                }
            }

            // allow back/up navigation
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        const val REQUEST_CODE: Int = 0
    }
}

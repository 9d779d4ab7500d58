/*
 * Runs a camera scanning screen: a CameraX preview with capture, torch, finish and import buttons,
 * styled from the scanner configuration that ActivityDalrerex holds. The fragment's lifecycle
 * drives the setup in order: onCreate builds the executor and polygon drawable and restores the
 * rescan and add-page flags, onCreateView inflates the binding and locks portrait, onViewCreated
 * wires listeners, the page badge and colours, and onResume clears the capture state. A capture
 * starts in tryStartCapture, guarded by isScanRunning. It either calls runCapture, which launches
 * a coroutine on the fragment's scope, or marks clipping as running and posts a retry.
 * resetScanState clears the guard so that the next capture can start, and the companion helpers
 * take the fragment as an argument and have member wrappers further down.
 */
package de.dalrerex.sdk.ui

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Size
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.transition.MaterialElevationScale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import androidx.fragment.app.setFragmentResultListener
import app.ui.TaskLambda
import callback.ResetStateJob
import app.ui.tasks.UiTaskRunner
import databinding.FragmentScanBinding
import de.dalrerex.sdk.Document
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.docutainsdkshowcase.R
import sylatro.ui.InsetsHandler
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.core.view.ViewCompat
import app.scan2.CameraControlClickListener
import app.scan2.CaptureManager
import app.scan2.FragmentScanAction
import app.scan2.FragmentScanCallback
import app.scan2.ImportResultCallback
import app.scan2.CameraPathDrawable
import app.scan2.SizeAreaComparator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import app.docviewer.FocusTouchListener
import kotlinx.coroutines.launch

class ScanFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; most members dereference it with !!,
     * so calling them outside that window throws.
     */
    @JvmField var binding: FragmentScanBinding? = null
    @JvmField var imageCapture: ImageCapture? = null
    var cameraSelector: CameraSelector? = null
    @JvmField var lifecycleCamera: LifecycleCamera? = null
    var toast: Toast? = null
    var scanOverlay: BadgeDrawable? = null
    /**
     * Created in onCreate and shut down in onDestroy, so it must not be touched before onCreate.
     */
    lateinit var cameraExecutor: ExecutorService
    var pathDrawable: CameraPathDrawable? = null
    /**
     * Guard against overlapping captures. tryStartCapture sets it, and it is cleared by
     * resetScanState, by onResume, or by an exception in tryStartCapture.
     */
    var isScanRunning = false
    var isLoading = true
    /**
     * Set by onPause, so only a resume that follows a pause sets isLoading and posts the delayed
     * action; the first resume skips that step.
     */
    var wasPaused = false
    /**
     * Polled by waitForFocusAndAutoExposure, which keeps waiting while these fields hold specific
     * codes; nothing in this class writes them.
     */
    var cameraState = 0
    var focusState = 0
    var exposureState = 0

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * runs the delayed actions posted by tryStartCapture and onResume.
     */
    @JvmField val mHandler = Handler()
    /**
     * Cancelled in onDestroy, which also cancels any capture coroutine that runCapture has
     * launched.
     */
    @JvmField val scope = MainScope()
    val initDelayMs = 500L
    val retryDelayMs = 200L
    @JvmField val resumeDelayMs = 2500L

    /**
     * Activity-result launchers must be registered while the fragment is being constructed, which
     * is why this is a property initializer. startCamera launches it when the camera permission is
     * missing, and FragmentScanCallback with code 0 receives the result.
     */
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        FragmentScanCallback(this, 0),
    )
    /**
     * Keys for the two flags saved in onSaveInstanceState and read back in onCreate.
     */
    val rescanKey = "IS_RESCAN_KEY"
    var isRescan = false
    var isAddPage = false
    val addPageKey = "IS_ADDPAGE_KEY"
    var hasFocusLock = false
    @JvmField var isPausedState = false

    /**
     * Evaluated once at construction. It is true only when the capture-mode setting is not
     * allowed, both titles are null or blank, and sylaTro is null. It decides the extra inset
     * handlers and whether the action bar is hidden; configuration changes made after construction
     * are not seen.
     */
    val isSimpleMode = ActivityDalrerex.documentScannerConfiguration.allowCaptureModeSetting.not() && ActivityDalrerex.documentScannerConfiguration.textConfig.textDocumentTitle.isNullOrBlank()
        && ActivityDalrerex.documentScannerConfiguration.textConfig.textTitleScanPage.isNullOrBlank()
        && ActivityDalrerex.documentScannerConfiguration.sylaTro == null

    /**
     * Lets the user pick several images at once; FragmentScanCallback with code 1 handles the
     * result.
     */
    @JvmField val captureLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        FragmentScanCallback(this, 1),
    )

    /**
     * Picks content of one type; FragmentScanCallback with code 2 handles the result.
     */
    @JvmField val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        FragmentScanCallback(this, 2),
    )

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Selects the most suitable preview size for scanning based on predefined criteria.
         *
         * @param sizes An array of available preview sizes.
         * @return The selected preview size, or Size(0, 0) if no suitable size is found.
         */
        @JvmStatic
        fun selectPreviewSize(sizes: Array<Size>): Size {
            // Keeps only sizes whose short side divided by long side is 3:4, whatever the
            // orientation. For example, 4032x3024 gives 0.75 and is kept, while 1920x1080 gives
            // 0.5625 and is dropped.
            val list = ArrayList<Size>()

            for (currentSize in sizes) {
                val ratio =
                    Math.min(currentSize.width, currentSize.height).toDouble() / Math.max(
                        currentSize.width,
                        currentSize.height,
                    )
                // BigDecimal built from the decimal string avoids binary-expansion noise. Rounding
                // up or down to two places accepts any ratio strictly between 0.74 and 0.76;
                // 1000x749 gives 0.749, which rounds up to 0.75 and is kept.
                val rRoundUp = BigDecimal(ratio.toString()).setScale(2, RoundingMode.UP).toDouble()
                val rRoundDown = BigDecimal(ratio.toString()).setScale(2, RoundingMode.DOWN).toDouble()
                if (ratio == 0.75 || rRoundUp == 0.75 || rRoundDown == 0.75) {
                    list.add(currentSize)
                }
            }

            // No 3:4 size at all: callers get the 0x0 sentinel and must treat it as "none found".
            if (list.size == 0) {
                return Size(0, 0)
            }

            // The list order comes from SizeAreaComparator; the index rules below work on whatever
            // order it produces.
            val sizeAreaComparator = Comparator<Size> { a, b -> SizeAreaComparator.instance.invoke(a, b) }

            if (list.size > 1) {
                list.sortWith(sizeAreaComparator)
            }

            // Traces with long sides in list order. [4032, 3264, 2048] picks 3264, because it is
            // under 4000 but not under 3000. [4032, 2592] falls back to 4032. [6000, 4608, 4032]
            // moves on to 4032. [6000, 4608, 2048] tries 2048, which is under 3000, and returns to
            // 4608.
            var currentSize = Size(0, 0)
            if (list.size > 1) {
                currentSize = list[1]
                if (Math.max(currentSize.width, currentSize.height) < 4000) {
                    if (Math.max(currentSize.width, currentSize.height) < 3000) {
                        currentSize = list[0]
                    }
                } else {
                    currentSize = list[if (list.size > 2) 2 else 1]
                    if (Math.max(
                            currentSize.width,
                            currentSize.height,
                        ) < 3000
                    ) {
                        currentSize = list[1]
                    }
                }
            } else if (list.size == 1) {
                currentSize = list[0]
            }

            return currentSize
        }

        /**
         * Handles the scenario where the user denies camera permission.
         * Displays an alert dialog explaining why the permission is needed and offers to open app settings.
         */
        suspend fun handleCameraPermissionDenied(fragment: ScanFragment) {
            // Runs ShowInfoAlert on GlobalScope and awaits its Boolean. Only a true result opens
            // the system app-details page for the package of DalrerexSDK.context.
            GlobalScope.async(
                block =
                ShowInfoAlert(
                    fragment.requireContext(),
                    fragment.getString(R.string.error_cameraPermission),
                    "",
                    null,
                ),
            ).let {
                if (it.await()) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", DalrerexSDK.context.packageName, null)
                    intent.data = uri
                    fragment.requireContext().startActivity(intent)
                }
                // Runs in both branches, so the scanner activity finishes with RESULT_CANCELED
                // even when the settings page was opened.
                fragment.requireActivity().setResult(
                    Activity.RESULT_CANCELED,
                )
                fragment.requireActivity().finish()
            }
        }

        /**
         * Enables or disables the finish button in the fragment's UI.
         *
         * @param fragment The ScanFragment instance.
         * @param enabled  True to enable the button, false to disable it.
         */
        fun setFinishButtonEnabled(fragment: ScanFragment, enabled: Boolean) {
            // If the binding is already null, the NullPointerException is caught and logged, so
            // the call changes nothing.
            try {
                fragment.binding!!.finishButton.isEnabled = enabled
            } catch (e: Exception) {
                Logger.error("FragmentScan enableFinishButton Exception: $e")
            }
        }

        /**
         * Resets the scan state of the fragment.
         *
         * @param fragment The ScanFragment instance.
         */
        @JvmStatic
        fun resetScanState(fragment: ScanFragment) {
            // Clearing isScanRunning and setting captureStatus to UNGUELTIG lets the next
            // tryStartCapture proceed. ResetStateJob runs on a new MainScope rather than the
            // fragment's scope, so cancelling the scope in onDestroy does not stop it.
            try {
                fragment.isLoading = false
                fragment.isScanRunning = false
                CaptureManager.captureStatus = ImageManager.CaptureStatus.UNGUELTIG
                MainScope().launch(block = ResetStateJob(fragment, null, 0))
            } catch (e: Exception) {
                Logger.error(
                    "FragmentScan enableFinishButton Exception: $e",
                )
            }
        }

        /**
         * Waits for the camera to focus and set auto exposure settings.
         *
         * @param fragment The ScanFragment instance.
         */
        @JvmStatic
        suspend fun waitForFocusAndAutoExposure(fragment: ScanFragment) {
            // shared budget of 60 polls of 50 ms over all waiting phases
            var counter = 60
            var focusHintNow = false

            try {
                // The four phases run in a fixed order, and none is rechecked once its loop has
                // exited. The prefix decrement lets the shared counter go from 60 down to 1, which
                // allows at most 59 delays, about 2.95 s in total.
                while (fragment.cameraState == 3 && --counter > 0) {
                    // The focus hint is requested at most once per call, and only if some phase
                    // actually has to wait.
                    if (focusHintNow.not()) {
                        fragment.showFocusHint()
                        focusHintNow = true
                    }
                    delay(50)
                }

                while (fragment.cameraState == 1 && --counter > 0) {
                    if (focusHintNow.not()) {
                        fragment.showFocusHint()
                        focusHintNow = true
                    }
                    delay(50)
                }

                while (fragment.focusState == 1 && --counter > 0) {
                    if (focusHintNow.not()) {
                        fragment.showFocusHint()
                        focusHintNow = true
                    }
                    delay(50)
                }

                while (fragment.exposureState == 1 && --counter > 0) {
                    if (focusHintNow.not()) {
                        fragment.showFocusHint()
                        focusHintNow = true
                    }
                    delay(50)
                }
            } catch (e: Exception) {
                Logger.error("FragmentScan waitForFocusAndAE() Exception: $e")
            }
        }
    }

    /**
     * Updates the selection state and the colors of the torch button
     * @param isOn true if the torch is on
     */
    fun updateTorchButton(isOn: Boolean) {
        // The selection state chooses between the two colours of the state list built below.
        binding!!.torchButton.isSelected = isOn
        val context = requireContext()

        // Each colour comes from the configuration when it is set. Otherwise it is resolved from
        // the configured theme, layered on the SDK context.
        val scanTorchOnColor: Int?
        val scanTorchOffColor: Int?
        if (ActivityDalrerex.documentScannerConfiguration.colorConfig.colorSecondary != null) {
            scanTorchOnColor = UiHelpers.parseThemeColor(
                context,
                ActivityDalrerex.documentScannerConfiguration.colorConfig.colorSecondary!!,
            )
        } else {
            val typedValue = TypedValue()
            val theme: Resources.Theme = ContextThemeWrapper(
                DalrerexSDK.context,
                ActivityDalrerex.documentScannerConfiguration.theme,
            ).getTheme()
            theme.resolveAttribute(R.attr.dalrerex_colorSecondary, typedValue, true)
            // A resourceId of 0 means the attribute holds a literal colour in data; otherwise the
            // referenced colour resource is loaded.
            if (typedValue.resourceId == 0) {
                scanTorchOnColor = typedValue.data
            } else {
                scanTorchOnColor = ContextCompat.getColor(context, typedValue.resourceId)
            }
        }

        if (ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanButtonsForeground != null) {
            scanTorchOffColor = UiHelpers.parseThemeColor(
                context,
                ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanButtonsForeground!!,
            )
        } else {
            val typedValue = TypedValue()
            val theme: Resources.Theme = ContextThemeWrapper(
                DalrerexSDK.context,
                ActivityDalrerex.documentScannerConfiguration.theme,
            ).getTheme()
            theme.resolveAttribute(R.attr.dalrerex_colorScanButtonsForeground, typedValue, true)
            if (typedValue.resourceId == 0) {
                scanTorchOffColor = typedValue.data
            } else {
                scanTorchOffColor = ContextCompat.getColor(context, typedValue.resourceId)
            }
        }

        // A ColorStateList returns the first matching entry, so a selected button gets the on
        // colour and any other state gets the off colour.
        val states =
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected),
            )
        val colors =
            intArrayOf(
                scanTorchOnColor!!,
                scanTorchOffColor!!,
            )

        binding!!.torchButton.setTextColor(ColorStateList(states, colors))
        binding!!.torchButton.iconTint = ColorStateList(states, colors)
    }

    @Synchronized
    fun tryStartCapture() {
        try {
            if (isScanRunning) {
                return
            }

            // A picture that is already captured ends the call without setting the guard.
            if (CaptureManager.isCaptured()) {
                return
            }

            isScanRunning = true

            activity?.runOnUiThread(FragmentScanAction(this, 3))

            CaptureManager.addRaute()

            // start cliping
            if ((CaptureManager.clipingStatus.ordinal >= ImageManager.ClipingCalcStatus.READY.ordinal) &&
                CaptureManager.captureStatus === ImageManager.CaptureStatus.AUSLOESEN &&
                CaptureManager.rectangleStatus === ImageManager.RectangleStatus.PASST
            ) {
                runCapture(false)
            } else {
                // Otherwise isScanRunning stays true, so further calls return early until the
                // action posted below or a reset runs.
                CaptureManager.clipingStatus = ImageManager.ClipingCalcStatus.RUNNING
                // Eine kurze Zeit lang warten bis das Erkennungsergebniss vorliegt
                mHandler.postDelayed(FragmentScanAction(this, 6), retryDelayMs)
            }
        } catch (e: Exception) {
            // A failure clears the guard so that a later call can try again.
            isScanRunning = false
        }
    }

    @Synchronized
    fun runCapture(start: Boolean) {
        // Returns immediately; the lock covers only the launch, not runCaptureFocus itself, which
        // runs on the main dispatcher of the fragment's scope.
        scope.launch { runCaptureFocus(start) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Portrait is locked for the life of the view and released in onDestroyView.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val viewBinding = FragmentScanBinding.inflate(inflater, container, false)
        binding = viewBinding
        // Each layout gets its own InsetsHandler code. Preview, shutter and drawable view get
        // handlers only in simple mode.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.leftButtonsLayout, InsetsHandler(19))
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.finishButtonLayout, InsetsHandler(20))
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.cameraButtonLayout, InsetsHandler(21))
        if (isSimpleMode) {
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.previewView, InsetsHandler(22))
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.shutter, InsetsHandler(23))
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.drawableView, InsetsHandler(24))
        }
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // After a pause, isLoading blocks scanning until the action posted for resumeDelayMs (2500
        // ms) has run.
        if (wasPaused) {
            isLoading = true
            mHandler.postDelayed(FragmentScanAction(this, 8), resumeDelayMs)
        }
        hasFocusLock = false
        isPausedState = false
        // Every resume starts from a clean detection state: capture status UNGUELTIG, an empty
        // raute history and an empty last raute.
        CaptureManager.captureStatus = ImageManager.CaptureStatus.UNGUELTIG
        CaptureManager.rauteHistory.reset()
        CaptureManager.lastRaute.clear()
        isScanRunning = false
        // Postphoned update
        binding!!.root.post(
            FragmentScanAction(this, 1),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // pathDrawable is created in onCreate, so it is non-null here and can draw the detected
        // polygon.
        binding!!.drawableView.background = pathDrawable

        // When the onboarding popup is configured and showOnDemand returns a job, TaskLambda 5
        // runs on its completion. If any link in the chain is null, action 0 is posted on the
        // preview view instead.
        ActivityDalrerex.documentScannerConfiguration.onboarding?.scanHintPopup?.showOnDemand(
            requireActivity(),
        )?.invokeOnCompletion(
            { TaskLambda(5, this).invoke(it) },
        )
            ?: binding!!.previewView.post(
                FragmentScanAction(this, 0),
            )

        // add the page overlay with the page count number
        scanOverlay = BadgeDrawable.create(requireContext())

        val finishButton = binding!!.finishButton
        val buttonLayout = binding!!.finishButtonLayout
        val rect = Rect()
        finishButton.getDrawingRect(rect)
        scanOverlay?.bounds = rect
        scanOverlay?.updateBadgeCoordinates(finishButton, buttonLayout)

        // The badge goes into the foreground of a custom parent when the BadgeDrawable has one;
        // otherwise it goes into the finish button's overlay.
        if (scanOverlay?.customBadgeParent != null) {
            scanOverlay?.customBadgeParent?.foreground = scanOverlay
        } else {
            finishButton.overlay.add(scanOverlay!!)
        }
        binding!!.cameraButton.setOnClickListener(CameraControlClickListener(this, 0))
        binding!!.torchButton.setOnClickListener(CameraControlClickListener(this, 1))
        binding!!.finishButton.setOnClickListener(CameraControlClickListener(this, 2))
        binding!!.previewView.setOnTouchListener(FocusTouchListener(1, this))

        // The !! makes simple mode throw if the activity has no support action bar. The menu
        // provider is tied to viewLifecycleOwner, so it is removed together with the view.
        if (isSimpleMode) {
            (requireActivity() as AppCompatActivity).supportActionBar!!.hide()
        } else {
            (requireActivity() as ActivityDalrerex).setToolbarTitle(
                ActivityDalrerex.documentScannerConfiguration.textConfig.textTitleScanPage ?: "",
            )

            requireActivity().addMenuProvider(
                ScanMenuProvider(
                    this,
                ),
                viewLifecycleOwner,
            )
        }

        // Import is offered only for the CAMERA_IMPORT source. A rescan hides the button but still
        // wires its click and the three fragment-result keys.
        if (ActivityDalrerex.documentScannerConfiguration.source === Source.CAMERA_IMPORT) {
            if (isRescan.not()) {
                binding!!.importButton.visibility = View.VISIBLE
            }
            binding!!.importButton.setOnClickListener(CameraControlClickListener(this, 3))
            setFragmentResultListener(
                "IMAGE_IMPORT_CLICKED",
                ImportResultCallback(this, 0),
            )
            setFragmentResultListener(
                "PDF_IMPORT_CLICKED",
                ImportResultCallback(this, 1),
            )
            setFragmentResultListener(
                "NOTHING_CLICKED",
                ImportResultCallback(this, 2),
            )
        }

        // Any failure in the button configuration is logged, and the remaining text-size and
        // colour setup still runs.
        try {
            val buttonConfig = ActivityDalrerex.documentScannerConfiguration.buttonConfig

            binding!!.torchButton.text = buttonConfig.buttonScanTorch.title

            // With no title there is no text to separate from the icon, so no gap is reserved.
            if (binding!!.torchButton.text.isNullOrBlank()) {
                binding!!.torchButton.iconPadding = 0
            }

            if (buttonConfig.buttonScanTorch.icon != null) {
                // The icon is stored as a string and converted to a resource id; a value that is
                // not numeric throws and lands in the catch below.
                binding!!.torchButton.setIconResource(buttonConfig.buttonScanTorch.icon!!.toInt())
            } else {
                // Only the torch icon is cleared when none is configured; the other buttons keep
                // their layout icons.
                binding!!.torchButton.icon = null
            }

            binding!!.finishButton.text = buttonConfig.buttonScanFinish.title

            if (buttonConfig.buttonScanFinish.icon != null) {
                binding!!.finishButton.setIconResource(buttonConfig.buttonScanFinish.icon!!.toInt())
            }

            if (buttonConfig.buttonScanCapture.icon != null) {
                binding!!.cameraButton.setImageResource(
                    buttonConfig.buttonScanCapture.icon!!.toInt(),
                )
            }

            binding!!.importButton.text = buttonConfig.buttonScanImport.title

            if (buttonConfig.buttonScanImport.icon != null) {
                binding!!.importButton.setIconResource(buttonConfig.buttonScanImport.icon!!.toInt())
            }
        } catch (e: Exception) {
            Logger.error(
                "FragmentScan loadButtonConfigsOnDemand Exception: $e",
            )
        }

        ActivityDalrerex.documentScannerConfiguration.textConfig.textSizeScanButtons?.let {
            // TextView.setTextSize(float) interprets the value as sp.
            val textSize = it.toFloat()

            binding!!.torchButton.textSize = textSize
            binding!!.finishButton.textSize = textSize
            binding!!.importButton.textSize = textSize
        }

        val context = requireContext()
        // Each colour pair is resolved by the current night mode: the dark variant in night mode,
        // the light one otherwise.
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        ActivityDalrerex.documentScannerConfiguration.colorConfig.colorSecondary?.let {
            binding!!.cameraButton.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) it.dark else it.light))
        }

        ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanButtonsLayoutBackground?.let {
            binding!!.buttonsLayout.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) it.dark else it.light))
        }

        ActivityDalrerex.documentScannerConfiguration.colorConfig.colorOnSecondary?.let {
            binding!!.cameraButton.imageTintList = ColorStateList.valueOf(Color.parseColor(if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) it.dark else it.light))
        }

        // A single foreground colour styles the finish button's stroke, text and icon and the
        // import button's text and icon.
        ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanButtonsForeground?.let {
            binding!!.finishButton.strokeColor =
                ColorStateList.valueOf(UiHelpers.parseThemeColor(context, it))
            binding!!.finishButton.setTextColor(UiHelpers.parseThemeColor(context, it))
            binding!!.finishButton.iconTint =
                ColorStateList.valueOf(UiHelpers.parseThemeColor(context, it))

            binding!!.importButton.setTextColor(UiHelpers.parseThemeColor(context, it))
            binding!!.importButton.iconTint =
                ColorStateList.valueOf(UiHelpers.parseThemeColor(context, it))
        }

        ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanPolygon?.let {
            pathDrawable!!.polygonColor =
                Color.parseColor(if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) it.dark else it.light)
        }
    }

    fun updatePageCount(isCaptured: Boolean) {
        val overlay = scanOverlay!!
        // A capture adds one to the badge without consulting Document, while any other call takes
        // Document.pageCount(). For example, a badge of 2 with isCaptured becomes 3. The result
        // never drops below 0.
        val count = Math.max(0, (if (isCaptured) scanOverlay!!.number + 1 else Document.pageCount()))
        // update the number shown by the overlay only if it changed
        // The number is written, and the drawable redrawn, only when it differs, avoiding
        // needless invalidation.
        if (overlay.number != count) {
            overlay.number = count
            overlay.invalidateSelf()
        }
        // INVISIBLE, so the layout keeps its space while no pages exist or during a
        // rescan.
        binding!!.finishButtonLayout.visibility =
            if (scanOverlay!!.number <= 0 || isRescan) View.INVISIBLE else View.VISIBLE
    }

    // The companion's helpers for this fragment, as its own members.
    fun setFinishButtonEnabled(enabled: Boolean) = setFinishButtonEnabled(this, enabled)
    fun resetScanState() = resetScanState(this)
    suspend fun waitForFocusAndAutoExposure() = waitForFocusAndAutoExposure(this)
    suspend fun handleCameraPermissionDenied() = handleCameraPermissionDenied(this)

    /** The page a retake replaces: the editor's current page when the retake began. */
    var rescanPage = 0

    /** After a retake: the page just taken (the last, current one) takes the place of the retaken one. */
    fun replaceRetakenPage() {
        // Example: pageCount 5, rescanPage 2, current page 5. Page 5 moves to position 2, then
        // position 3 is removed. Nothing happens when rescanPage is 0 or is the last page, when
        // the current page is not the last one, or when the move returns false.
        val last = Document.pageCount()
        if (rescanPage in 1 until last && LibHelper.imageNAktPage() == last && LibHelper.imageMovePage(last, rescanPage)) {
            LibHelper.imageRemovePage(rescanPage + 1)
        }
    }

    /** The analysis use case that feeds the live detection; set when the camera is bound. */
    @JvmField var imageAnalysis: ImageAnalysis? = null

    /** Before the pre-capture focus: the focus hint asks the user to hold still. */
    fun prepareFocus() {
        showFocusHint()
    }

    /** After a failed capture: the focus hint goes and the next capture may start. */
    fun onCaptureFailed() {
        // Action 4 runs on the UI thread, then the reset clears isScanRunning so that a new
        // capture can start.
        activity?.runOnUiThread(FragmentScanAction(this, 4))
        resetScanState()
    }

    fun showFocusHint() {
        // Without a configured focus-hint text this does nothing. The action is skipped while the
        // fragment has no activity.
        if (!ActivityDalrerex.documentScannerConfiguration.textConfig.textFocusHint.isNullOrBlank()) {
            activity?.runOnUiThread(FragmentScanAction(this, 5))
        }
    }

    fun startCamera() {
        // With the permission granted, UiTaskRunner 11 receives the camera provider future on the
        // main executor. Otherwise the permission request starts, and binding waits for its
        // callback.
        if (ContextCompat.checkSelfPermission(DalrerexSDK.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
            cameraProviderFuture.addListener(
                UiTaskRunner(cameraProviderFuture, 11, this),
                ContextCompat.getMainExecutor(requireActivity()),
            )
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEnterTransition(MaterialElevationScale(true))
        setReturnTransition(MaterialElevationScale(false))

        // One worker thread, so any tasks given to it run one at a time in order.
        cameraExecutor = Executors.newSingleThreadExecutor()
        pathDrawable = CameraPathDrawable()

        // Without saved state, the flags keep the values they already hold.
        isRescan = savedInstanceState?.getBoolean(rescanKey, isRescan) ?: isRescan
        isAddPage = savedInstanceState?.getBoolean(addPageKey, isAddPage) ?: isAddPage
        // The page to be replaced is recorded when the fragment is created for a rescan;
        // replaceRetakenPage uses it.
        if (isRescan) rescanPage = LibHelper.imageNAktPage()
        // the capture mode the user chose last time, and the worker that stores the pictures taken
        LibHelper.readDeviceConfig(DeviceConfig.INSTANCE)
        TaskQueue.instance.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown refuses new tasks but lets those already queued finish.
        cameraExecutor.shutdown()

        scope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the portrait lock from onCreateView, and dropping the binding makes later
        // binding!! calls throw.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // isPausedState is cleared again in onResume, while wasPaused stays set from here on.
        wasPaused = true
        isPausedState = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both flags survive recreation and are read back in onCreate.
        outState.putBoolean(rescanKey, isRescan)
        outState.putBoolean(addPageKey, isAddPage)
    }
}

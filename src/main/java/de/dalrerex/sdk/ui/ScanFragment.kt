package de.dalrerex.sdk.ui

import app.capture.l0_2
import app.capture.x0_2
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
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.e0_2
import callback.ErrorResultCallback
import callback.ResetStateJob
import camera.CoroutineLauncher
import databinding.FragmentScanBinding
import de.dalrerex.sdk.Document
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.docutainsdkshowcase.R
import insets.InsetsListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import o1.m0_2
import app.scan2.CameraControlClickListener
import app.scan2.CaptureManager
import app.scan2.FragmentScanAction
import app.scan2.FragmentScanCallback
import app.scan2.ImportResultCallback
import scanner.PolygonDrawable
import app.scan2.SizeAreaComparator
import t3.h6_2
import app.docviewer.FocusTouchListener
import u6.n0_2

class ScanFragment : Fragment() {
    var binding: FragmentScanBinding? = null
    var cameraProvider: x0_2? = null
    var cameraSelector: l0_2? = null
    var lifecycleCamera: LifecycleCamera? = null
    var toast: Toast? = null
    var scanOverlay: c4.a_2? = null
    lateinit var cameraExecutor: ExecutorService
    var pathDrawable: PolygonDrawable? = null
    var isScanRunning = false
    var isLoading = true
    var wasPaused = false
    var cameraState = 0
    var focusState = 0
    var exposureState = 0

    val mHandler = Handler()
    val scope = s3.w_2.b()
    val initDelayMs = 500L
    val retryDelayMs = 200L
    val resumeDelayMs = 2500L

    val cameraPermissionLauncher = registerForActivityResult(
        g.c_2(1),
        FragmentScanCallback(this, 0),
    )
    val rescanKey = "IS_RESCAN_KEY"
    var isRescan = false
    var isAddPage = false
    val addPageKey = "IS_ADDPAGE_KEY"
    var hasFocusLock = false
    var isPausedState = false

    /**
     * Simple mode requires all four: the capture-mode setting disabled, both titles blank and no
     * scan tips. It is evaluated once, when the fragment is constructed.
     */
    val isSimpleMode = ActivityDalrerex.documentScannerConfiguration.allowCaptureModeSetting.not() && ActivityDalrerex.documentScannerConfiguration.textConfig.textDocumentTitle.isNullOrBlank()
        && ActivityDalrerex.documentScannerConfiguration.textConfig.textTitleScanPage.isNullOrBlank()
        && ActivityDalrerex.documentScannerConfiguration.sylaTro == null

    val captureLauncher = registerForActivityResult(
        g.d_2(),
        FragmentScanCallback(this, 1),
    )

    val galleryLauncher = registerForActivityResult(
        g.c_2(0),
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
        fun selectPreviewSize(sizes: Array<Size>): Size {
            val list = ArrayList<Size>()

            for (currentSize in sizes) {
                val ratio =
                    Math.min(currentSize.width, currentSize.height).toDouble() / Math.max(
                        currentSize.width,
                        currentSize.height,
                    )
                // The ratio is rounded both up and down to two decimals, so any short-to-long
                // ratio strictly between 0.74 and 0.76 counts as 4:3. For example, 4000x3000 gives
                // 0.75 and is kept, while 1920x1080 gives 0.5625 and is dropped.
                val rRoundUp = BigDecimal(ratio.toString()).setScale(2, RoundingMode.UP).toDouble()
                val rRoundDown = BigDecimal(ratio.toString()).setScale(2, RoundingMode.DOWN).toDouble()
                if (ratio == 0.75 || rRoundUp == 0.75 || rRoundDown == 0.75) {
                    list.add(currentSize)
                }
            }

            if (list.size == 0) {
                return Size(0, 0)
            }

            val sizeAreaComparator = i0.a_2(1, SizeAreaComparator.instance)

            if (list.size > 1) {
                list.sortWith(sizeAreaComparator)
            }

            var currentSize = Size(0, 0)
            // Choice on the sorted list depends on the long side of the second entry. Under 3000,
            // the first entry wins. From 3000 to 3999, the second stays. From 4000 up, the third
            // is tried (the second when only two exist), falling back to the second if its long
            // side is under 3000. A single candidate is returned as is.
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
            h6_2.a(
                n0_2.I,
                ShowInfoAlert(
                    fragment.requireContext(),
                    fragment.getString(R.string.error_cameraPermission),
                    "",
                    null,
                ),
            ).let {
                // A true dialog result opens this app's system settings page. In both cases the
                // activity finishes with RESULT_CANCELED.
                if (it.Q() as Boolean) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", DalrerexSDK.getContext().packageName, null)
                    intent.data = uri
                    fragment.requireContext().startActivity(intent)
                }
                (fragment.requireActivity() as ActivityDalrerex).setResult(
                    Activity.RESULT_CANCELED,
                )
                (fragment.requireActivity() as ActivityDalrerex).finish()
            }
        }

        /**
         * Enables or disables the finish button in the fragment's UI.
         *
         * @param fragment The ScanFragment instance.
         * @param enabled  True to enable the button, false to disable it.
         */
        fun setFinishButtonEnabled(fragment: ScanFragment, enabled: Boolean) {
            try {
                // binding is null between onDestroyView and the next onCreateView; the resulting
                // exception is only logged.
                fragment.binding!!.finishButton.isEnabled = enabled
            } catch (e: Exception) {
                Logger.e("FragmentScan enableFinishButton Exception: ", e)
            }
        }

        /**
         * Resets the scan state of the fragment.
         *
         * @param fragment The ScanFragment instance.
         */
        fun resetScanState(fragment: ScanFragment) {
            try {
                // Clearing both flags lets tryStartCapture run again. The capture status is reset
                // to UNGUELTIG before the job is launched.
                fragment.isLoading = false
                fragment.isScanRunning = false
                CaptureManager.captureStatus = ImageManager.CaptureStatus.UNGUELTIG
                h6_2.e(s3.w_2.b(), null, ResetStateJob(fragment, null, 0), 3)
            } catch (e: Exception) {
                Logger.e(
                    "FragmentScan enableFinishButton Exception: ",
                    e,
                )
            }
        }

        /**
         * Waits for the camera to focus and set auto exposure settings.
         *
         * @param fragment The ScanFragment instance.
         */
        suspend fun waitForFocusAndAutoExposure(fragment: ScanFragment) {
            // shared budget of 60 polls of 50 ms over all waiting phases
            var counter = 60
            // Ensures the focus hint is shown at most once per call, whichever phase waits first.
            var focusHintNow = false

            try {
                // Each loop decrements the shared counter only while its own condition holds. The
                // pre-decrement allows at most 59 sleeps, about 2.95 s in total. Once the budget
                // is spent, later phases do not wait at all.
                while (fragment.cameraState == 3 && --counter > 0) {
                    if (focusHintNow.not()) {
                        fragment.showFocusHint()
                        focusHintNow = true
                    }
                    h6_2.c(50)
                }

                while (fragment.cameraState == 1 && --counter > 0) {
                    if (focusHintNow.not()) {
                        fragment.showFocusHint()
                        focusHintNow = true
                    }
                    h6_2.c(50)
                }

                while (fragment.focusState == 1 && --counter > 0) {
                    if (focusHintNow.not()) {
                        fragment.showFocusHint()
                        focusHintNow = true
                    }
                    h6_2.c(50)
                }

                while (fragment.exposureState == 1 && --counter > 0) {
                    if (focusHintNow.not()) {
                        fragment.showFocusHint()
                        focusHintNow = true
                    }
                    h6_2.c(50)
                }
            } catch (e: Exception) {
                // An exception only ends the waiting early; it is not rethrown.
                Logger.e("FragmentScan waitForFocusAndAE() Exception: ", e)
            }
        }
    }

    /**
     * Updates the selection state and the colors of the torch button
     * @param isOn true if the torch is on
     */
    fun updateTorchButton(isOn: Boolean) {
        binding!!.torchButton.isSelected = isOn
        val context = requireContext()

        val scanTorchOnColor: Int?
        val scanTorchOffColor: Int?
        if (ActivityDalrerex.documentScannerConfiguration.colorConfig.colorSecondary != null) {
            scanTorchOnColor = ColorResolver.resolveColor(
                context,
                ActivityDalrerex.documentScannerConfiguration.colorConfig.colorSecondary!!,
            )
        } else {
            val typedValue = TypedValue()
            val th: Resources.Theme = ContextThemeWrapper(
                DalrerexSDK.getContext(),
                ActivityDalrerex.documentScannerConfiguration.theme,
            ).getTheme()
            th.resolveAttribute(R.attr.dalrerex_colorSecondary, typedValue, true)
            // A resourceId of 0 means the theme attribute holds a literal value rather than a
            // resource reference, so data is passed instead.
            if (typedValue.resourceId == 0) {
                scanTorchOnColor = f1.f_2.b(context, typedValue.data)
            } else {
                scanTorchOnColor = f1.f_2.b(context, typedValue.resourceId)
            }
        }

        if (ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanButtonsForeground != null) {
            scanTorchOffColor = ColorResolver.resolveColor(
                context,
                ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanButtonsForeground!!,
            )
        } else {
            val typedValue = TypedValue()
            val th: Resources.Theme = ContextThemeWrapper(
                DalrerexSDK.getContext(),
                ActivityDalrerex.documentScannerConfiguration.theme,
            ).getTheme()
            th.resolveAttribute(R.attr.dalrerex_colorScanButtonsForeground, typedValue, true)
            if (typedValue.resourceId == 0) {
                scanTorchOffColor = f1.f_2.b(context, typedValue.data)
            } else {
                scanTorchOffColor = f1.f_2.b(context, typedValue.resourceId)
            }
        }

        // Selected maps to the on color, and every other state to the off color.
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
            // Together with @Synchronized, this flag keeps a second capture from starting while
            // one is pending. The flag is set before any work is posted.
            if (isScanRunning) {
                return
            }

            if (CaptureManager.isCaptured()) {
                return
            }

            isScanRunning = true

            activity?.runOnUiThread(FragmentScanAction(this, 3))

            CaptureManager.addRaute2()

            // start cliping
            if ((CaptureManager.clipingStatus.ordinal >= ImageManager.ClipingCalcStatus.READY.ordinal) &&
                CaptureManager.captureStatus === ImageManager.CaptureStatus.AUSLOESEN &&
                CaptureManager.rectangleStatus === ImageManager.RectangleStatus.PASST
            ) {
                // The clipping check above compares ordinals, so it accepts READY and every
                // ClipingCalcStatus declared after it. Reordering that enum changes which states
                // allow an immediate capture.
                runCapture(false)
            } else {
                // isScanRunning stays true while the delayed action posted after retryDelayMs (200
                // ms) is pending.
                CaptureManager.clipingStatus = ImageManager.ClipingCalcStatus.RUNNING
                // Eine kurze Zeit lang warten bis das Erkennungsergebniss vorliegt
                mHandler.postDelayed(FragmentScanAction(this, 6), retryDelayMs)
            }
        } catch (e: Exception) {
            // Clearing the flag on failure keeps later calls from returning early forever.
            isScanRunning = false
        }
    }

    @Synchronized
    fun runCapture(start: Boolean) {
        h6_2.e(scope, null, CaptureJob(this, start, null), 3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Portrait is forced while the view exists and released again in onDestroyView.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val viewBinding = FragmentScanBinding.inflate(inflater, container, false)
        binding = viewBinding
        m0_2.u(viewBinding.leftButtonsLayout, InsetsListener(19))
        m0_2.u(viewBinding.finishButtonLayout, InsetsListener(20))
        m0_2.u(viewBinding.cameraButtonLayout, InsetsListener(21))
        // In simple mode the preview, shutter and drawable views get their own inset handling, and
        // the toolbar title and menu provider below are skipped.
        if (isSimpleMode) {
            m0_2.u(viewBinding.previewView, InsetsListener(22))
            m0_2.u(viewBinding.shutterView, InsetsListener(23))
            m0_2.u(viewBinding.drawableView, InsetsListener(24))
        }
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Only after a real pause is isLoading raised again and a delayed action run after
        // resumeDelayMs (2500 ms). On the first resume neither happens.
        if (wasPaused) {
            isLoading = true
            mHandler.postDelayed(FragmentScanAction(this, 8), resumeDelayMs)
        }
        hasFocusLock = false
        isPausedState = false
        // Capture status and both buffers are reset so that results gathered before the pause are
        // not reused.
        CaptureManager.captureStatus = ImageManager.CaptureStatus.UNGUELTIG
        CaptureManager.detectionBuffer.reset()
        CaptureManager.rectangleBuffer.clear()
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
        binding!!.drawableView.background = pathDrawable

        // If any step of this chain yields null (no onboarding, no popup, or nothing returned),
        // the elvis branch posts action 0 to the preview directly instead of going through the
        // popup callback.
        ActivityDalrerex.documentScannerConfiguration.onboarding?.scanHintPopup?.showOnDemand(
            requireActivity(),
        )?.B(
            ErrorResultCallback(5, this),
        )
            ?: binding!!.previewView.post(
                FragmentScanAction(this, 0),
            )

        // add the page overlay with the page count number
        scanOverlay = c4.a_2(requireContext())

        val buttonMat = binding!!.finishButton
        val buttonLayout = binding!!.finishButtonLayout
        val rect = Rect()
        buttonMat.getDrawingRect(rect)
        scanOverlay?.bounds = rect
        scanOverlay?.e(buttonMat, buttonLayout)

        // The overlay becomes the foreground of its target view when it has one. Otherwise it is
        // drawn in the finish button's own overlay.
        if (scanOverlay?.U?.get() != null) {
            scanOverlay?.U?.get()?.foreground = scanOverlay
        } else {
            buttonMat.overlay.add(scanOverlay!!)
        }
        binding!!.cameraButton.setOnClickListener(CameraControlClickListener(this, 0))
        binding!!.torchButton.setOnClickListener(CameraControlClickListener(this, 1))
        binding!!.finishButton.setOnClickListener(CameraControlClickListener(this, 2))
        binding!!.previewView.setOnTouchListener(FocusTouchListener(1, this))

        if (isSimpleMode) {
            (requireActivity() as i.m_2).y()!!.f()
        } else {
            (requireActivity() as ActivityDalrerex).setToolbarTitle(
                ActivityDalrerex.documentScannerConfiguration.textConfig.textTitleScanPage ?: "",
            )

            requireActivity().addMenuProvider(
                CallbackHandle(
                    this,
                ),
                viewLifecycleOwner,
            )
        }

        if (ActivityDalrerex.documentScannerConfiguration.source === Source.CAMERA_IMPORT) {
            // In a rescan the import button stays hidden, but its click listener and the three
            // result listeners are still registered.
            if (isRescan.not()) {
                binding!!.importButton.visibility = View.VISIBLE
            }
            binding!!.importButton.setOnClickListener(CameraControlClickListener(this, 3))
            e0_2.a(
                this,
                "IMAGE_IMPORT_CLICKED",
                ImportResultCallback(this, 0),
            )
            e0_2.a(
                this,
                "PDF_IMPORT_CLICKED",
                ImportResultCallback(this, 1),
            )
            e0_2.a(
                this,
                "NOTHING_CLICKED",
                ImportResultCallback(this, 2),
            )
        }

        try {
            val buttonConfig = ActivityDalrerex.documentScannerConfiguration.buttonConfig

            binding!!.torchButton.text = buttonConfig.buttonScanTorch.title

            // Without a title, the icon padding is removed so the icon is not offset by empty text
            // space.
            if (binding!!.torchButton.text.isNullOrBlank()) {
                binding!!.torchButton.iconPadding = 0
            }

            if (buttonConfig.buttonScanTorch.icon != null) {
                binding!!.torchButton.setIconResource(buttonConfig.buttonScanTorch.icon!!.toInt())
            } else {
                // Unlike the other buttons, the torch loses its icon when none is configured; the
                // others keep the layout's default.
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
            Logger.e(
                "FragmentScan loadButtonConfigsOnDemand Exception: ",
                e,
            )
        }

        ActivityDalrerex.documentScannerConfiguration.textConfig.textSizeScanButtons?.let {
            val textSize = it.toFloat()

            binding!!.torchButton.textSize = textSize
            binding!!.finishButton.textSize = textSize
            binding!!.importButton.textSize = textSize
        }

        val context = requireContext()
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // Each configured color has a dark and a light string, and the dark one is used only in
        // night mode. The strings must parse with Color.parseColor, which throws outside the try
        // block above.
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

        ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanButtonsForeground?.let {
            binding!!.finishButton.strokeColor =
                ColorStateList.valueOf(ColorResolver.resolveColor(context, it))
            binding!!.finishButton.setTextColor(ColorResolver.resolveColor(context, it))
            binding!!.finishButton.iconTint =
                ColorStateList.valueOf(ColorResolver.resolveColor(context, it))

            binding!!.importButton.setTextColor(ColorResolver.resolveColor(context, it))
            binding!!.importButton.iconTint =
                ColorStateList.valueOf(ColorResolver.resolveColor(context, it))
        }

        ActivityDalrerex.documentScannerConfiguration.colorConfig.colorScanPolygon?.let {
            // pathDrawable is created in onCreate, which runs before this.
            pathDrawable!!.polygonColor =
                Color.parseColor(if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) it.dark else it.light)
        }
    }

    fun updatePageCount(isCaptured: Boolean) {
        val overlay = scanOverlay!!
        // When isCaptured, the count is one more than the overlay's current count; otherwise it is
        // the document's page count. Either way it is never below 0.
        val count = Math.max(0, (if (isCaptured) scanOverlay!!.c() + 1 else Document.pageCount()))
        // update the number shown by the overlay only if it changed
        val overlayState = overlay.M
        val currentState = overlayState.b
        // Both state copies are written, and the drawable redrawn, only when the number differs,
        // avoiding needless invalidation.
        if (currentState.M != count) {
            overlayState.a.M = count
            currentState.M = count
            overlay.K.d = true
            overlay.f()
            overlay.invalidateSelf()
        }
        // 4 is View.INVISIBLE, so the layout keeps its space while no pages exist or during a
        // rescan.
        binding!!.finishButtonLayout.visibility =
            if (scanOverlay!!.c() <= 0 || isRescan) 4 else View.VISIBLE
    }

    fun showFocusHint() {
        if (!ActivityDalrerex.documentScannerConfiguration.textConfig.textFocusHint.isNullOrBlank()) {
            activity?.runOnUiThread(FragmentScanAction(this, 5))
        }
    }

    fun startCamera() {
        // Without camera permission the request is launched instead, and its result goes to the
        // callback registered with cameraPermissionLauncher.
        if (f1.f_2.a(DalrerexSDK.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
            cameraProviderFuture.addListener(
                CoroutineLauncher(cameraProviderFuture, 11, this),
                f1.f_2.d(requireActivity()),
            )
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEnterTransition(b5.d_2(true))
        setReturnTransition(b5.d_2(false))

        cameraExecutor = Executors.newSingleThreadExecutor()
        pathDrawable = PolygonDrawable()

        // A saved value wins over the current field. Without saved state, the value set before
        // creation is kept. Keys must match those written in onSaveInstanceState.
        isRescan = savedInstanceState?.getBoolean(rescanKey, isRescan) ?: isRescan
        isAddPage = savedInstanceState?.getBoolean(addPageKey, isAddPage) ?: isAddPage
    }

    override fun onDestroy() {
        super.onDestroy()
        // The executor is created in onCreate and shut down here, so it spans the fragment's whole
        // life, not just its view.
        cameraExecutor.shutdown()

        s3.w_2.c(scope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        binding = null
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
        isPausedState = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(rescanKey, isRescan)
        outState.putBoolean(addPageKey, isAddPage)
    }
}

/*
 * Hosts the scanner screen: onCreate reads a serialized configuration from the launching intent,
 * keeps it in companion state, styles the toolbar and system bars from it, then picks a start
 * screen. That companion state is shared by every instance and read by styleToolbarItem and
 * clearImageImportUris, so both depend on onCreate having assigned documentScannerConfiguration.
 * Library initialization is checked first; on failure the activity either hands a trial licence
 * prompt to the application or finishes cancelled. By photo-payment mode and configured source it
 * adds a scan or edit fragment, or launches a system image picker whose result goes to
 * DocumentPickerResultHandler. finishWithResult ends the flow and attaches analyzeData only in
 * photo-payment mode.
 */
package de.dalrerex.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.ui.PaymentResultCoroutine
import de.dalrerex.sdk.databinding.ActivityDalrerexBinding
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentConfiguration
import sylatro.ui.InsetsHandler
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.result.PickVisualMediaRequest
import app.scan2.DocumentPickerResultHandler
import kotlin.math.roundToInt

class ActivityDalrerex: AppCompatActivity() {

    /**
     * Static state shared across instances; each new onCreate overwrites the configuration and
     * flag.
     */
    @Keep
    companion object {
        /**
         * Assigned in onCreate from the intent extra; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var documentScannerConfiguration: BaseScannerConfiguration

        /**
         * Set from the PHOTO_PAYMENT_KEY extra; it selects PhotoPaymentConfiguration as the
         * extra's class and makes finishWithResult return analyzeData.
         */
        var isPhotoPayment = false

        /**
         * Starts as a mutable ArrayList because clearImageImportUris casts it to MutableList
         * before clearing it.
         */
        var importedImageUris: List<Uri> = ArrayList()

        fun newScanIntent(context: Context, scanConfig: DocumentScannerConfiguration): Intent {
            return DocumentScanner.newScanIntent(context, scanConfig)
        }

        /**
         * Applies the configured icon, title, colour and text size to one menu item; any
         * exception, including an unset configuration, is caught and logged rather than thrown.
         */
        internal fun styleToolbarItem(menuItem: MenuItem, context: Context, config: DalrerexButton) {
            try {
                config.icon?.let {
                    // The icon is a string holding a resource id; a non-numeric value throws
                    // NumberFormatException, which reaches the outer catch and skips all later
                    // styling.
                    val iconRes = it.toInt()
                    val iconExists = try {
                        // getResourceName throws NotFoundException for an unknown id, so this
                        // confirms the id exists before setIcon uses it.
                        context.resources.getResourceName(iconRes) != null
                    } catch (nf: Resources.NotFoundException) {
                        false
                    }
                    if (iconExists) {
                        menuItem.setIcon(iconRes)
                    } else {
                        Logger.error("ActivityDalrerex styleToolbarItem invalid icon resource provided")
                    }
                } ?: kotlin.run {
                    // No configured icon clears any icon the menu item already had.
                    menuItem.setIcon(null)
                }
                menuItem.title = config.title

                documentScannerConfiguration.colorConfig.colorTopBarForeground?.let {
                    // Night mode picks the dark string, otherwise light; Color.parseColor throws
                    // on a malformed string, which lands in the outer catch.
                    val colorCode = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                        it.dark
                    else
                        it.light
                    menuItem.icon?.setTint(Color.parseColor(colorCode))
                    menuItem.title?.let {
                        // The colour span covers the whole title, from index 0 to its length.
                        val spannableTitle = SpannableString(it)
                        spannableTitle.setSpan(
                            ForegroundColorSpan(Color.parseColor(colorCode)),
                            0,
                            spannableTitle.length,
                            0
                        )
                        menuItem.title = spannableTitle
                    }
                }

                documentScannerConfiguration.textConfig.textSizeTopToolbar?.let { textSize ->
                    menuItem.title?.let {
                        // Reuses the SpannableString from the colour step so its colour span
                        // survives; a plain title is wrapped fresh.
                        val spannableTitle = it as? SpannableString ?: SpannableString(it)
                        // textSize is in dp and scaled by system density to pixels: 14 at density
                        // 2.0 gives 28 px.
                        val absoluteSize = AbsoluteSizeSpan((textSize.toFloat() * Resources.getSystem().displayMetrics.density).roundToInt())
                        spannableTitle.setSpan(absoluteSize, 0, spannableTitle.length, 0)
                        menuItem.title = spannableTitle
                    }
                }
            } catch (e: Exception){
                Logger.error("ActivityDalrerex styleToolbarItem Exception: ${e}")
            }
        }
        /**
         * Empties the shared URI list and the configuration's source images; if the list is not
         * mutable or the configuration is unset, the exception is only logged.
         */
        fun clearImageImportUris() {
            try {
                (importedImageUris as MutableList<Uri>).clear()
                documentScannerConfiguration.setSourceImages(emptyList())
            } catch (e:Exception){
                Logger.error("ActivityDalrerex styleToolbarItem invalid icon resource provided")
            }
        }
    }

    /**
     * Null until onCreate inflates the layout; every !! use assumes onCreate has run.
     */
    private var binding: ActivityDalrerexBinding? = null
    /**
     * Photo-payment result payload, reset to null on a fresh start and returned by
     * finishWithResult.
     */
    var analyzeData: String? = null

    fun setToolbarTitle(title: String) {
            // Because of the elvis, a configured textDocumentTitle always wins: the given title is
            // applied only when none is configured.
            documentScannerConfiguration.textConfig.textDocumentTitle ?: binding!!.toolbarTitle.setText(title)
    }

    fun finishWithResult() {
        if(isPhotoPayment){
            // Reuses the launching intent as the result, so the caller gets its own extras back
            // plus analyzeData.
            val resultIntent = getIntent()
            resultIntent.putExtra("analyzeData", analyzeData)
            setResult(Activity.RESULT_OK, resultIntent);
        }else{
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Both launchers are registered as field initializers, before the activity starts, as the
     * Activity Result API requires; the handler gets 0 for the single picker and 1 for the
     * multiple picker.
     */
    private val galleryLauncher =
        registerForActivityResult(PickVisualMedia(),
            DocumentPickerResultHandler(this, 0) as ActivityResultCallback<Uri?>
        )
    private val galleryMultipleLauncher =
        registerForActivityResult(PickMultipleVisualMedia(),
            DocumentPickerResultHandler(this, 1) as ActivityResultCallback<List<Uri>>
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be read first, since the flag decides which configuration class is deserialized.
        isPhotoPayment = intent.getBooleanExtra("PHOTO_PAYMENT_KEY", false)
        val configClass = if (isPhotoPayment) PhotoPaymentConfiguration::class.java else DocumentScannerConfiguration::class.java
        // The extra key is the KClass string form of that class, so the sender must store the
        // configuration under the same string.
        documentScannerConfiguration = intent.getSerializableCompat<BaseScannerConfiguration>(configClass.kotlin.toString(), configClass)

        // set edge to edge
        enableEdgeToEdge()

        // colors of status bar icons
        if (documentScannerConfiguration.statusBarAppearance != null) {
            // LIGHT sets light status-bar appearance, any other value clears it; a null setting
            // leaves the system default untouched.
            val lightStatusBars = documentScannerConfiguration.statusBarAppearance == StatusBarAppearance.LIGHT
            val window = window
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = lightStatusBars
        }
        // colors of navigation bar icons
        if (documentScannerConfiguration.navigationBarAppearance != null) {
            val lightNavigationBar = documentScannerConfiguration.navigationBarAppearance == NavigationBarAppearance.LIGHT
            val window = window
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.isAppearanceLightNavigationBars = lightNavigationBar
        }
        super.onCreate(savedInstanceState)

        setTheme(documentScannerConfiguration.theme)

        binding = ActivityDalrerexBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setSupportActionBar(binding!!.toolbar)

        // Enable back navigation ui with an arrow instead of an X.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The screens' titles go to the toolbar's own title view, not beside it.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar, InsetsHandler(18))

        // A configured size wins; without one the title auto-sizes uniformly between 9 and 20 dp
        // in 1 dp steps.
        documentScannerConfiguration.textConfig.textSizeTitle?.let {
            binding!!.toolbarTitle.textSize = it.toFloat()
        } ?: kotlin.run {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding!!.toolbarTitle, 9, 20, 1, TypedValue.COMPLEX_UNIT_DIP)
        }

        documentScannerConfiguration.textConfig.textDocumentTitle?.let {
            binding!!.toolbarTitle.setText(it)
        }

        documentScannerConfiguration.colorConfig.colorTopBarForeground?.let {
            // Same light or dark choice as styleToolbarItem; this colour tints both the toolbar
            // title text and the navigation arrow.
            val colorCode = if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                it.dark
            else
                it.light
            binding!!.toolbar.setTitleTextColor(ColorStateList.valueOf(Color.parseColor(colorCode)))
            binding!!.toolbar.setNavigationIconTint(Color.parseColor(colorCode))
        }

        documentScannerConfiguration.colorConfig.colorTopBarBackground?.let {
            val colorCode = if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                it.dark
            else
                it.light
            // The background colour is also applied to the status bar, so the two match.
            binding!!.toolbar.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorCode))
            window.statusBarColor = Color.parseColor(colorCode)
        }

        documentScannerConfiguration.colorConfig.colorTopBarTitle?.let {
            val colorCode = if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                it.dark
            else
                it.light
            binding!!.toolbarTitle.setTextColor(ColorStateList.valueOf(Color.parseColor(colorCode)))
        }

        // Only on a fresh start; after recreation the fragment manager restores the fragment, so
        // nothing is re-added or reset.
        if (savedInstanceState == null){
            if (!LibHelper.initScanStapel()) {
                // The last error code indexes enError in declaration order; a code outside that
                // range would throw.
                val enError = LibHelper.enError.values()[LibHelper.getLastErrorCode()]
                if (enError == LibHelper.enError.TrialLicenseInvalid) {
                    // The prompt runs on the main thread in a new scope; if
                    // showInvalidTrialLicenceOnOpen returns false the activity finishes, otherwise
                    // it stays open with no start fragment.
                    CoroutineScope(SupervisorJob()).launch { withContext(Dispatchers.Main) {
                        (application as PaymentResultCoroutine)?.let {
                            if (!it.showInvalidTrialLicenceOnOpen()) {
                                finish()
                            }
                        }
                    }
                    }
                } else {
                    // Any other initialization failure reports RESULT_CANCELED to the caller.
                    setResult(RESULT_CANCELED)
                    finish()
                }
            } else {
                // Resetting the counter and analyzeData gives each new session a clean start.
                TaskQueue.mCounter = 0
                analyzeData = null

                var startFragment: Class<out Fragment>? = null

                if(isPhotoPayment) {
                    documentScannerConfiguration.onboarding?.showOnDemand(
                        activity = this
                    )
                    // Photo payment sets the scan config before ScanFragment opens, passing the
                    // PHOTO filter by its ordinal.
                    LibHelper.setScanConfig(
                        100,
                        ImageManager.EnFilter.PHOTO.ordinal
                    )

                    startFragment = ScanFragment::class.java
                } else {
                    // Camera sources show onboarding and open ScanFragment; gallery sources add no
                    // fragment and leave the picker result to DocumentPickerResultHandler; any
                    // other source starts in FragmentEditImage.
                    when (documentScannerConfiguration.source) {
                        Source.CAMERA,
                        Source.CAMERA_IMPORT ->{
                            documentScannerConfiguration.onboarding?.showOnDemand(
                                activity = this
                            )
                            startFragment = ScanFragment::class.java
                        }
                        Source.GALLERY ->{
                            galleryLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                        }
                        Source.GALLERY_MULTIPLE ->{
                            galleryMultipleLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                        }
                        else ->{
                            startFragment = FragmentEditImage::class.java
                        }
                    }
                }
                // startFragment stays null for the gallery sources, so nothing is added then.
                startFragment?.let {
                    supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add(R.id.fragment_container_view, it, null)
                    }
                }
            }
        }
    }
}

/**
 * The Serializable extra under key, through UiHelpers.getSerializableCompat.
 */
@Suppress("UNCHECKED_CAST")
fun <T : java.io.Serializable> Intent.getSerializableCompat(key: String, cls: Class<*>): T =
    UiHelpers.getSerializableCompat(this, key, cls) as T

/**
 * Onboarding.showOnDemand for Kotlin callers (the Java member carries the module's internal name).
 */
internal fun Onboarding.showOnDemand(activity: ActivityDalrerex) = `showOnDemand$Dalrerex_SDK_UI_release`(activity)

/*
 * Converts one page, or CaptureManager.illustrationFilter when pageNr is -1, with
 * LibHelper.imageConvert and then reloads the fragment's image view. If either step reports false,
 * an error alert goes to ShowErrorAlert. An index of 0 runs the load in the caller's context. Any
 * other index shows the image view's progress indicator, runs the load on Dispatchers.IO and then
 * hides the indicator. FilterPageLoader wraps the call as a suspend (CoroutineScope) -> Unit block
 * that ignores its scope.
 */
package app.scan2

import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.FilterPagesFragment
import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.ShowErrorAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

suspend fun filterPageLoader(index: Int,  fragmentFilterRef: FilterPagesFragment, pageNr: Int){



    // loadImage runs only after a successful conversion, so a failed conversion gives one alert
    // and leaves the view unchanged.
    suspend fun loadFilter(pageNr: Int){

        // -1 converts CaptureManager.illustrationFilter instead of a page number
        val imageConvertSuccess = LibHelper.imageConvert(if (pageNr == -1) CaptureManager.illustrationFilter else pageNr)
        if (!imageConvertSuccess) {
            ShowErrorAlert(
                fragmentFilterRef.requireActivity(),
                "FragmentFilter convertAktImage($pageNr) failed",
                fragmentFilterRef.getString(R.string.error_loading_page)
            ).invoke(GlobalScope)
        } else {
            // viewBinding must be set when this runs, or the !! throws a NullPointerException.
            val loadImageSuccess = fragmentFilterRef.viewBinding!!.imageView.loadImage(false)
            if (!loadImageSuccess) {
                ShowErrorAlert(
                    fragmentFilterRef.requireActivity(),
                    "FragmentFilter loadFilter() imageView.loadImage() failed",
                    fragmentFilterRef.getString(R.string.error_loading_page)
                ).invoke(GlobalScope)
            }

        }

    }


    // For example, index 0 loads directly, while index 3 takes the IO branch with the progress
    // indicator.
    when (index){

        // load the page in the calling context
        0 -> {
            loadFilter(pageNr)
        }

        // load the page on the IO dispatcher while the image view shows its progress indicator
        else -> {

            fragmentFilterRef!!.viewBinding!!.imageView.showProgress()
            withContext(Dispatchers.IO) {
               loadFilter(pageNr)
            }

            // This runs after withContext returns, back in the caller's context.
            fragmentFilterRef!!.viewBinding!!.imageView.hideProgress()
        }


    }
}

/**
 * filterPageLoader as a block to run in a scope: FilterPageLoader(filter, fragment, null, index).
 */
class FilterPageLoader(
    private val filter: Int,
    private val fragment: FilterPagesFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The stored filter value is passed on as pageNr.
     */
    override suspend fun invoke(scope: CoroutineScope) = filterPageLoader(index, fragment, filter)
}

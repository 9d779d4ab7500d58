package app.scan2

import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ShowErrorAlert
import de.dalrerex.sdk.ui.SubsampleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m6.k_2

suspend fun showPageCoroutine(imageView : SubsampleImageView, pageNr:Int) {
    try {

        imageView.mProgressIndicator.c()
        // goToPageCoroutine fills this on the IO dispatcher. It is read after withContext returns.
        var result = k_2()
        withContext(Dispatchers.IO) {
            goToPageCoroutine( result, pageNr,imageView )
        }

        if (result.I) {
            imageView.updatePageNumber()
        }
        imageView.mProgressIndicator.a()
    } catch (e:Exception) {
        ShowErrorAlert(imageView.context,
            "SubsampleImageView goToPage($pageNr) Exception: ${e.message}",
            imageView.getContext().getString(R.string.error_loading_page))
    }
}

package app.scan2

import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.ShowErrorAlert
import de.dalrerex.sdk.ui.SubsampleImageView
import kotlinx.coroutines.GlobalScope
import kotlin.jvm.internal.Ref

/**
 * result.element records whether the page switch succeeded, and callers read it afterwards.
 */
suspend fun goToPageCoroutine(result : Ref.BooleanRef, pageNr: Int, imageView: SubsampleImageView ) {
    // Set before loading, so a failed loadImage still leaves result.element true.
    result.element = LibHelper.imageGoToPage(pageNr,false)
    if (!result.element) {
        ShowErrorAlert(
            imageView.context,
            "SubsampleImageView goToPage($pageNr) failed",
            imageView.context.getString(R.string.error_loading_page)
        ).invoke(GlobalScope)
    }else{
        val loadImageSuccess = imageView.loadImage(false)
        if (!loadImageSuccess) {
            ShowErrorAlert(
                imageView.context,
                "SubsampleImageView goToPage($pageNr) loadImage() failed",
                imageView.context.getString(R.string.error_loading_page)
            ).invoke(GlobalScope)
        }
    }
}

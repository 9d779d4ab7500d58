/*
 * Shows an error alert from a PageCroppingFragment and pops the parent back stack once the await
 * returns.
 */
package app.ui

import de.dalrerex.sdk.ui.PageCroppingFragment
import de.dalrerex.sdk.ui.showErrorAlert
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun PageCroppingFragment.fragmentMessage(title: String, message: String) {
    GlobalScope.async { showErrorAlert(message, context, title) }.await()
    parentFragmentManager.popBackStack()
}

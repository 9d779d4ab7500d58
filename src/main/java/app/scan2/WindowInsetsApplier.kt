package app.scan2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * A type of 1 applies the insets as margins. Type 0 and any other value apply them as padding.
 */
class WindowInsetsApplier(val type:Int) : OnApplyWindowInsetsListener {

    // ... own WindowInsets handling ...
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {


        // The body runs exactly once, since every branch breaks and the loop ends with a break.
        while(true) {
            when (type) {
                0 -> {

                    // FilterPagesFragment

                    // system bar and display cutout insets
                    val systemInsets = insets.getInsets(135)

                    // Apply left, right and bottom insets as padding, keep the top padding.
                    v.setPadding(systemInsets.left, v.getPaddingTop(), systemInsets.right, systemInsets.bottom)

                    break;
                }
                1->
                {
                    // PageCroppingFragment

                    val systemInsets = insets.getInsets(135)
                    // Throws if the view's layout params are not MarginLayoutParams. The top
                    // margin stays unchanged.
                    val mlp = v.getLayoutParams() as ViewGroup.MarginLayoutParams
                    mlp.leftMargin = systemInsets.left
                    mlp.bottomMargin = systemInsets.bottom
                    mlp.rightMargin = systemInsets.right
                    v.setLayoutParams(mlp)

                    break;
                }

                else->
                {
                    // ReorderPagesFragment

                    val systemInsets = insets.getInsets(135)
                    // Apply left, right and bottom insets as padding, keep the top padding.
                    v.setPadding(systemInsets.left, v.getPaddingTop(), systemInsets.right, systemInsets.bottom)

                    break;
                }




            }

            break
        }

    // The insets are returned unchanged.
    return insets

}
}

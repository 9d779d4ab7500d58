package app.scan2

import android.view.View
import android.view.ViewGroup
import o1.x1_2

/**
 * A type of 1 applies the insets as margins. Type 0 and any other value apply them as padding.
 */
class WindowInsetsApplier(val type:Int) : o1.x_2{

    // ... own WindowInsets handling ...
    override fun b(v: View, insets: x1_2): x1_2 {


        // The body runs exactly once, since every branch breaks and the loop ends with a break.
        while(true) {
            when (type) {
                0 -> {

                    // FilterPagesFragment

                    // system bar and display cutout insets
                    val systemInsets = insets.a(135)

                    // Apply left, right and bottom insets as padding, keep the top padding.
                    v.setPadding(systemInsets.a, v.getPaddingTop(), systemInsets.c, systemInsets.d)

                    break;
                }
                1->
                {
                    // PageCroppingFragment

                    val systemInsets = insets.a(135)
                    // Throws if the view's layout params are not MarginLayoutParams. The top
                    // margin stays unchanged.
                    val mlp = v.getLayoutParams() as ViewGroup.MarginLayoutParams
                    mlp.leftMargin = systemInsets.a
                    mlp.bottomMargin = systemInsets.d
                    mlp.rightMargin = systemInsets.c
                    v.setLayoutParams(mlp)

                    break;
                }

                else->
                {
                    // ReorderPagesFragment

                    val systemInsets = insets.a(135)
                    // Apply left, right and bottom insets as padding, keep the top padding.
                    v.setPadding(systemInsets.a, v.getPaddingTop(), systemInsets.c, systemInsets.d)

                    break;
                }




            }

            break
        }

    // The insets are returned unchanged.
    return insets

}
}

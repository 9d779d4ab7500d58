package de.dalrerex.sdk.ui.photopayment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.DalrerexButton
import sylatro.ui.InsetsHandler

/**
 * The photo payment's onboarding: one page per item of the configuration's Onboarding, with the
 * Next, Skip, Finish and (if configured) Back buttons. Onboarding.showOnDemand starts it once.
 */
class ActivityPhotoPaymentOnboarding : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setTheme(ActivityDalrerex.documentScannerConfiguration.theme)
        setContentView(R.layout.activity_photo_payment_onboarding)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.onboarding_root), InsetsHandler(27))

        val onboarding = ActivityDalrerex.documentScannerConfiguration.onboarding!!
        val items = onboarding.items ?: emptyList()
        val pager = findViewById<ViewPager2>(R.id.onboarding_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = items.size
            override fun createFragment(position: Int): Fragment = items[position].let {
                FragmentPhotoPaymentOnboarding.companion.newInstance(it.title, it.message, it.image)
            }
        }

        val back = findViewById<Button>(R.id.onboarding_back)
        val skip = findViewById<Button>(R.id.onboarding_skip)
        val next = findViewById<Button>(R.id.onboarding_next)
        val finish = findViewById<Button>(R.id.onboarding_finish)
        style(skip, onboarding.buttonSkip)
        style(next, onboarding.buttonNext)
        style(finish, onboarding.buttonFinish)
        onboarding.buttonBack?.let { style(back, it) }

        back.setOnClickListener { pager.currentItem = pager.currentItem - 1 }
        next.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
        skip.setOnClickListener { finish() }
        finish.setOnClickListener { finish() }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val last = position == items.size - 1
                back.visibility = if (onboarding.buttonBack != null && position > 0) View.VISIBLE else View.INVISIBLE
                skip.visibility = if (last) View.INVISIBLE else View.VISIBLE
                next.visibility = if (last) View.GONE else View.VISIBLE
                finish.visibility = if (last) View.VISIBLE else View.GONE
            }
        })
    }

    private fun style(button: Button, config: DalrerexButton) {
        button.text = config.title
        config.icon?.let { button.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
    }
}

package de.dalrerex.sdk.docutainsdkshowcase

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.Scene
import app.showcase.ui.OnboardingStepRunnable

/**
 * The showcase's introduction: two titles fade in, the scene changes to the list of the SDK's
 * features, which slide in one after another (OnboardingStepRunnable steps 0 to 7), and the bottom
 * bar with the hint and the finish button fades in.
 */
class OnboardingActivity : AppCompatActivity() {
    lateinit var titleTextView1: View
    lateinit var titleTextView2: View
    lateinit var mSceneRoot: ViewGroup
    lateinit var mAnotherScene: Scene
    lateinit var bottomLayout: LinearLayout

    /** Milliseconds: each title's fade and the pause between the steps. */
    @JvmField
    val duration = 700L

    /** Milliseconds: the change of scene. */
    @JvmField
    val transitionDuration = 600L

    /** Milliseconds: each feature's slide. */
    @JvmField
    val endDuration = 400L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        supportActionBar?.hide()
        mSceneRoot = findViewById(R.id.scene_root)
        titleTextView1 = findViewById(R.id.title1)
        titleTextView2 = findViewById(R.id.title2)
        mAnotherScene = Scene.getSceneForLayout(mSceneRoot, R.layout.onboarding_features, this)
        mSceneRoot.postDelayed(OnboardingStepRunnable(this, 0), duration / 2)
        mSceneRoot.postDelayed(OnboardingStepRunnable(this, 1), duration)
        mSceneRoot.postDelayed(OnboardingStepRunnable(this, 2), duration * 3)
    }
}

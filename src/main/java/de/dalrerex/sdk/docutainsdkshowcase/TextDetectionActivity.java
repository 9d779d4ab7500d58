/*
 * Shows a stored page image in a zoomable view and sets up a bottom sheet below it. onCreate loads
 * the image from the app's files directory and starts an import coroutine on an IO thread. It then
 * posts the sheet setup to run after the current UI work. onDestroy releases the view's image. The
 * image listener, the coroutine and the runnable are each handed this activity.
 */
package de.dalrerex.sdk.docutainsdkshowcase;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.showcase.ui.ImportCoroutine;
import app.showcase.ui.SheetPostRunnable;
import app.showcase.ui.TextDetectionImageListener;

public final class TextDetectionActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public File imageFile;
    public SubsamplingScaleImageView imageView;

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_detection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.imageView = findViewById(R.id.imageview);
        // Fixed file name in the app's private files directory; setImage below loads from this
        // path.
        this.imageFile = new File(getFilesDir(), "firstPage.jpg");
        try {
            // The event listener is attached before setImage, so it is in place when loading
            // starts.
            this.imageView.setOnImageEventListener(new TextDetectionImageListener(this));
            this.imageView.setImage(ImageSource.uri(Uri.fromFile(this.imageFile)));
        } catch (Exception e) {
        }
        // Runs in a new scope on the IO dispatcher; onCreate does not wait for it and goes on to
        // the bottom sheet setup.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportCoroutine(this, null));
        try {
            LinearLayout linearLayout = findViewById(R.id.standard_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
            // Posting to the decor view puts the runnable on the UI thread's queue, so it runs
            // after onCreate returns rather than during view creation.
            getWindow().getDecorView().post(new SheetPostRunnable(bottomSheetBehavior, this, linearLayout));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the bitmaps the zoomable view holds for the loaded image.
        this.imageView.recycle();
    }
}

/*
 * Stand-in for CameraX's PreviewView (androidx.camera.view, not served here): shows what the
 * stand-in camera sees, upright and filling the view from its center (FILL_CENTER).
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final ImageView imageView;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return request -> {
            Bitmap frame = request.getFrame();
            // Only rotates the frame, without mirroring a front camera's picture as CameraX's
            // PreviewView does.
            Matrix matrix = new Matrix();
            matrix.postRotate(request.getRotationDegrees());
            Bitmap upright = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
            post(() -> imageView.setImageBitmap(upright));
        };
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight()) {
        };
    }
}

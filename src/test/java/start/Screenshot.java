package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Draws every window of the app, the activity first and dialogs over it, into a PNG. */
public final class Screenshot {
    private Screenshot() {}

    /**
     * Draws the windows as a display's frame would: views that do their work when drawn (e.g. the
     * zoomable image view loads its tiles then) get to do it.
     */
    public static void frame() {
        try {
            draw();
        } catch (IOException noWindow) {
            // nothing is shown yet
        }
    }

    public static void write(File png) throws IOException {
        Bitmap bitmap = draw();
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Bitmap draw() throws IOException {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
                roots.add(root);
            }
        }
        // the screen on top is the last activity window; over it go its own windows (dialogs, sheets)
        // and toasts, not those of the activities below
        View top = null;
        for (View root : roots) {
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                top = root;
            }
        }
        if (top != null) {
            android.os.IBinder token = ((WindowManager.LayoutParams) top.getLayoutParams()).token;
            View base = top;
            roots.removeIf(root -> root != base && ((WindowManager.LayoutParams) root.getLayoutParams()).token != token
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_TOAST);
        }
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        Bitmap bitmap = null;
        Canvas canvas = null;
        for (View root : roots) {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                root.draw(canvas);
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        if (bitmap == null) {
            throw new IOException("no window is shown");
        }
        return bitmap;
    }
}

/*
 * Stand-in for the native engine behind de.dalrerex.sdk.ui.LibHelper (the SDK UI's JNI bridge): a
 * Robolectric shadow on the page store of Engine, which the core bridge shares. It loads originals
 * (image files, camera JPEGs), finds a document's corners (Otsu threshold of the luminance, the
 * largest light region, its four extreme points), cuts the quadrilateral to a rectangle, rotates
 * and filters pages, and makes previews and thumbnails, all with Android's Bitmap, Canvas, Matrix
 * and ColorMatrix. The parameters are named as the SDK's callers use them.
 */
package nativeengine;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

import de.dalrerex.sdk.ui.ColorMode;
import de.dalrerex.sdk.ui.DeviceConfig;
import de.dalrerex.sdk.ui.ImageDetectionPoint;
import de.dalrerex.sdk.ui.LibHelper;

@Implements(LibHelper.class)
public class ShadowUiLibHelper {
    /** The ordinals of ImageManager.EnFilter. */
    static final int AUTO = 0, GRAY = 1, SW = 2, ORIGINAL = 3, TEXT = 4, AUTO2 = 5, PDF_PAGE = 6, TXT_PAGE = 7,
            ILLUSTRATION = 8, PHOTO = 9;
    /** The longest side of thumbnails and filter previews. */
    private static final int THUMBNAIL = 300;

    /** setScanConfig: the filter of new pages and the scale of their originals in percent. */
    private static int scanFilter = ORIGINAL, scanScale = 100;
    /** The page whose original is the current image (after loading an original or imageLoadOrg). */
    private static Engine.Page onOriginal;
    private static volatile boolean cancel;
    /** The application of the test that wants initScanStapel to fail with TrialLicenseInvalid. */
    private static Application trialLicenseInvalid;
    private static Application app;

    /** For a test alone: initScanStapel fails with TrialLicenseInvalid until the test ends. */
    public static void failInitScanStapelWithTrialLicense() {
        trialLicenseInvalid = RuntimeEnvironment.getApplication();
    }

    /** Each Robolectric application (each test) starts with the default scan settings. */
    private static void ensureState() {
        Engine.ensureState();
        if (RuntimeEnvironment.getApplication() != app) {
            app = RuntimeEnvironment.getApplication();
            scanFilter = ORIGINAL;
            scanScale = 100;
            onOriginal = null;
        }
    }

    // ---- the page stack

    /** Starts a new scan: no pages, the default scan settings. */
    @Implementation
    protected static synchronized boolean initScanStapel() {
        ensureState();
        if (trialLicenseInvalid == RuntimeEnvironment.getApplication()) {
            return Engine.fail(Engine.TRIAL_LICENSE_INVALID, "TrialLicenseInvalid: the trial licence has expired");
        }
        imageFreeAllScannedPages();
        scanFilter = ORIGINAL;
        scanScale = 100;
        return true;
    }

    /** An image (JPEG or another format) becomes a new last page, the current one, its original the current image. */
    @Implementation
    protected static synchronized boolean imageLoadOrgJPEGFile(byte[] image, boolean is32bit) {
        Bitmap bitmap = Engine.decode(image);
        return bitmap == null ? Engine.fail(Engine.DATA_NOT_VALID, "the data is no image that can be read") : addOriginal(bitmap);
    }

    /**
     * A captured JPEG becomes a new last page like imageLoadOrgJPEGFile: first cut to the crop rect
     * (the part of the frame the view port shows), then turned a quarter clockwise when rotate is set
     * (a landscape capture).
     */
    @Implementation
    protected static synchronized boolean imageLoadOrgJPEGCamera(ByteBuffer jpeg, int length, int width, int height,
            boolean rotate, boolean autoFocus, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
        ByteBuffer data = jpeg.duplicate();
        byte[] bytes = new byte[Math.min(length, data.remaining())];
        data.get(bytes);
        Bitmap bitmap = Engine.decode(bytes);
        if (bitmap == null) {
            return Engine.fail(Engine.DATA_NOT_VALID, "the camera data is no JPEG that can be read");
        }
        return addOriginal(upright(crop(bitmap, cropLeft, cropTop, cropWidth, cropHeight), rotate));
    }

    private static boolean addOriginal(Bitmap bitmap) {
        ensureState();
        if (scanScale < 100) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * scanScale / 100),
                    Math.max(1, bitmap.getHeight() * scanScale / 100), true);
        }
        Engine.Page page = Engine.newPage(bitmap);
        if (page == null) {
            return false;
        }
        page.filter = scanFilter;
        if (scanFilter != ORIGINAL && !render(page, bitmap, false)) {
            return false;
        }
        Engine.pages.add(page);
        Engine.current = Engine.pages.size();
        onOriginal = page;
        return true;
    }

    /** The current page, from 1; 0 when there is none. */
    @Implementation
    protected static int imageNAktPage() {
        Engine.ensureState();
        return Engine.current;
    }

    /** Makes the page (from 1) current, its cut and filtered image the current image. */
    @Implementation
    protected static synchronized boolean imageGoToPage(int page, boolean forced) {
        if (Engine.page(page) == null) {
            return false;
        }
        Engine.current = page;
        onOriginal = null;
        return true;
    }

    /** Moves the page from (from 1) to the place to; the current page stays current. */
    @Implementation
    protected static synchronized boolean imageMovePage(int from, int to) {
        Engine.Page moved = Engine.page(from);
        if (moved == null || Engine.page(to) == null) {
            return false;
        }
        Engine.Page current = Engine.currentPage();
        Engine.pages.remove(from - 1);
        Engine.pages.add(to - 1, moved);
        Engine.current = Engine.pages.indexOf(current) + 1;
        return true;
    }

    /** Removes the page (from 1); the next page becomes current in its place, or the last. */
    @Implementation
    protected static synchronized boolean imageRemovePage(int page) {
        Engine.Page removed = Engine.page(page);
        if (removed == null) {
            return false;
        }
        Engine.pages.remove(page - 1);
        delete(removed);
        if (Engine.current > page || Engine.current > Engine.pages.size()) {
            Engine.current--;
        }
        return true;
    }

    @Implementation
    protected static synchronized void imageFreeAllScannedPages() {
        Engine.ensureState();
        for (Engine.Page page : Engine.pages) {
            delete(page);
        }
        Engine.clear();
        onOriginal = null;
    }

    private static void delete(Engine.Page page) {
        page.original.delete();
        page.cut.delete();
        page.filtered.delete();
        if (page == onOriginal) {
            onOriginal = null;
        }
    }

    /** The file of the cut and filtered page (from 1; 0 for the current page). */
    @Implementation
    protected static synchronized String getAktDokuPagePath(int page) {
        Engine.Page found = page <= 0 ? Engine.currentPage() : Engine.page(page);
        return found == null ? null : found.filtered.getPath();
    }

    /** Writes the current page, cut and filtered, as JPEG to the path. */
    @Implementation
    protected static synchronized boolean writeAktImagePageLocalFile(String path) {
        Engine.Page page = Engine.currentPage();
        return page != null && Engine.write(new File(path), Engine.read(page.filtered));
    }

    /** Every step is stored as it is done, so there is a current page to keep or not. */
    @Implementation
    protected static synchronized boolean imageStoreAktToOrgCut() {
        return Engine.currentPage() != null;
    }

    /** The original of the current page becomes the current image (for cropping it anew). */
    @Implementation
    protected static synchronized boolean imageLoadOrg() {
        Engine.Page page = Engine.currentPage();
        onOriginal = page;
        return page != null;
    }

    /** The cut and filtered current page becomes the current image again. */
    @Implementation
    protected static synchronized boolean libLoadPreviewImage() {
        onOriginal = null;
        return Engine.currentPage() != null;
    }

    /** {width, height} of the current image; {0, 0} when there is none. */
    @Implementation
    protected static synchronized int[] getSizeAktImage() {
        File file = currentImage();
        if (file == null) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        byte[] bytes = Engine.read(file);
        if (bytes != null) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        }
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    /**
     * Object[]{byte[] JPEG, Integer width, Integer height}: the current image, scaled down to fit
     * maxWidth x maxHeight (0: its full size), and its full size.
     */
    @Implementation
    protected static synchronized Object imageAktImageJPG(int maxWidth, int maxHeight) {
        File file = currentImage();
        Bitmap image = file == null ? null : Engine.decode(Engine.read(file));
        if (image == null) {
            Engine.fail(Engine.DATA_NOT_VALID, "there is no current image");
            return null;
        }
        int width = image.getWidth(), height = image.getHeight();
        byte[] jpeg = maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)
                ? Engine.jpeg(fit(image, maxWidth, maxHeight), 90) : Engine.read(file);
        return new Object[]{jpeg, width, height};
    }

    /** A thumbnail JPEG of the page (from 1), cut and filtered. */
    @Implementation
    protected static synchronized byte[] getStampJPG(int page) {
        Engine.Page found = Engine.page(page);
        Bitmap image = found == null ? null : Engine.decode(Engine.read(found.filtered));
        return image == null ? null : Engine.jpeg(fit(image, THUMBNAIL, THUMBNAIL), 85);
    }

    private static File currentImage() {
        Engine.Page page = Engine.currentPage();
        return page == null ? null : page == onOriginal ? page.original : page.filtered;
    }

    // ---- detection

    /**
     * The document's corners in the current image, in the preview space of CaptureManager
     * (416 x 312, or 312 x 416 for an upright image); the image's corners when none is found.
     * Like all corners handed out here they come in the order of CroppingImageView's corners: top
     * right, bottom right, bottom left, top left.
     */
    @Implementation
    protected static synchronized boolean imageCalcCliping(ImageDetectionPoint topRight, ImageDetectionPoint bottomRight,
            ImageDetectionPoint bottomLeft, ImageDetectionPoint topLeft) {
        File file = currentImage();
        Bitmap image = file == null ? null : Engine.decode(Engine.read(file));
        if (image == null) {
            return Engine.fail(Engine.DATA_NOT_VALID, "there is no current image");
        }
        int width = image.getWidth(), height = image.getHeight();
        float[] corners = findCorners(image);
        float sx = (width > height ? 416f : 312f) / width, sy = (width > height ? 312f : 416f) / height;
        set(corners == null ? full(width, height) : corners, sx, sy, topLeft, topRight, bottomRight, bottomLeft);
        return corners != null || Engine.fail(Engine.DATA_NOT_FOUND, "no document found in the image");
    }

    /**
     * The corners of the current page in its original: those of its cut, or, while it is uncut,
     * the document found in it (its full size when none is found).
     */
    @Implementation
    protected static synchronized boolean imageGetCornerPoints(int orientation, ImageDetectionPoint topRight,
            ImageDetectionPoint bottomRight, ImageDetectionPoint bottomLeft, ImageDetectionPoint topLeft) {
        Engine.Page page = Engine.currentPage();
        Bitmap original = page == null ? null : Engine.decode(Engine.read(page.original));
        if (original == null) {
            return Engine.fail(Engine.DATA_NOT_VALID, "there is no current page");
        }
        float[] corners = full(original.getWidth(), original.getHeight());
        if (!Arrays.equals(page.corners, toInt(corners))) {
            corners = toFloat(page.corners);
        } else {
            float[] found = findCorners(original);
            if (found == null) {
                set(corners, 1, 1, topLeft, topRight, bottomRight, bottomLeft);
                return Engine.fail(Engine.DATA_NOT_FOUND, "no document found in the page");
            }
            corners = found;
        }
        set(corners, 1, 1, topLeft, topRight, bottomRight, bottomLeft);
        return true;
    }

    /**
     * Live detection on a camera analysis frame: planes[0] of YUV_420_888, one luminance byte a
     * pixel (row stride = remaining / height; RGBA_8888 when it holds 4 bytes a pixel). The crop
     * rect is cut out, turned upright when orientationUp and the frame is landscape, and the corners
     * come in the preview space of CaptureManager (312 x 416 upright). None found: false, the
     * points stay 0 (an empty Raute).
     */
    @Implementation
    protected static boolean imageLoadAndCalcClipingColor(ByteBuffer frame, int width, int height,
            ImageDetectionPoint topRight, ImageDetectionPoint bottomRight, ImageDetectionPoint bottomLeft,
            ImageDetectionPoint topLeft, boolean orientationUp, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
        if (width <= 0 || height <= 0 || frame.remaining() < (long) width * height) {
            return Engine.fail(Engine.PARAMETER_ERROR, "the frame is smaller than " + width + " x " + height);
        }
        ByteBuffer data = frame.duplicate();
        boolean rgba = data.remaining() >= 4 * width * height;
        // the last row may end without the padding of the others
        int stride = height > 1 ? (data.remaining() - (rgba ? 4 : 1) * width) / (height - 1) : data.remaining();
        int[] pixels = new int[width * height];
        int start = data.position();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (rgba) {
                    int at = start + y * stride + 4 * x;
                    pixels[y * width + x] = 0xff000000 | (data.get(at) & 0xff) << 16 | (data.get(at + 1) & 0xff) << 8 | data.get(at + 2) & 0xff;
                } else {
                    int l = data.get(start + y * stride + x) & 0xff;
                    pixels[y * width + x] = 0xff000000 | l << 16 | l << 8 | l;
                }
            }
        }
        Bitmap image = upright(crop(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888),
                cropLeft, cropTop, cropWidth, cropHeight), orientationUp && width > height);
        float[] corners = findCorners(image);
        if (corners == null) {
            return false;
        }
        int w = image.getWidth(), h = image.getHeight();
        set(corners, (w > h ? 416f : 312f) / w, (w > h ? 312f : 416f) / h, topLeft, topRight, bottomRight, bottomLeft);
        return true;
    }

    /** Stops a detection that runs. */
    @Implementation
    protected static void imageCancelCalcCliping() {
        cancel = true;
    }

    private static float[] full(int width, int height) {
        return new float[]{0, 0, width, 0, width, height, 0, height};
    }

    /** Sets the points, top left first, to the corners (x, y of top left, top right, bottom right, bottom left), scaled. */
    private static void set(float[] corners, float sx, float sy, ImageDetectionPoint... points) {
        for (int i = 0; i < 4; i++) {
            points[i].setValue(Math.round(corners[2 * i] * sx), Math.round(corners[2 * i + 1] * sy));
        }
    }

    /**
     * The corners (x, y of top left, top right, bottom right, bottom left) of the largest light
     * region above the Otsu threshold of the luminance, or null when there is none that covers a
     * twentieth of the image (or the detection was cancelled).
     */
    static float[] findCorners(Bitmap image) {
        cancel = false;
        float scale = Math.min(1f, 400f / Math.max(image.getWidth(), image.getHeight()));
        Bitmap small = scale < 1 ? Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true) : image;
        int w = small.getWidth(), h = small.getHeight(), n = w * h;
        int[] lum = luminance(pixels(small));
        int threshold = otsu(lum);
        if (threshold < 0) {
            return null;
        }
        int[] label = new int[n];
        int[] queue = new int[n];
        int bestSize = 0;
        int[] best = null;
        for (int seed = 0, region = 0; seed < n; seed++) {
            if (label[seed] != 0 || lum[seed] <= threshold) {
                continue;
            }
            if (cancel) {
                return null;
            }
            region++;
            // extreme pixels: min x+y, max x-y, max x+y, max y-x
            int[] extreme = {seed, seed, seed, seed};
            int head = 0, tail = 0;
            queue[tail++] = seed;
            label[seed] = region;
            while (head < tail) {
                int p = queue[head++], x = p % w, y = p / w;
                if (x + y < extreme[0] % w + extreme[0] / w) extreme[0] = p;
                if (x - y > extreme[1] % w - extreme[1] / w) extreme[1] = p;
                if (x + y > extreme[2] % w + extreme[2] / w) extreme[2] = p;
                if (y - x > extreme[3] / w - extreme[3] % w) extreme[3] = p;
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) {
                    if (q >= 0 && label[q] == 0 && lum[q] > threshold) {
                        label[q] = region;
                        queue[tail++] = q;
                    }
                }
            }
            if (tail > bestSize) {
                bestSize = tail;
                best = extreme;
            }
        }
        if (best == null || bestSize < n / 20) {
            return null;
        }
        // the outer corner of each extreme pixel, back in the image's pixels
        float[] corners = new float[8];
        int[][] outer = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        for (int i = 0; i < 4; i++) {
            corners[2 * i] = Math.min(image.getWidth(), (best[i] % w + outer[i][0]) / scale);
            corners[2 * i + 1] = Math.min(image.getHeight(), (best[i] / w + outer[i][1]) / scale);
        }
        return corners;
    }

    /** Otsu's threshold of 0..255 values, -1 when they hardly differ. */
    static int otsu(int[] values) {
        int[] histogram = new int[256];
        long sum = 0;
        for (int v : values) {
            histogram[v]++;
            sum += v;
        }
        int min = 0, max = 255;
        while (histogram[min] == 0) min++;
        while (histogram[max] == 0) max--;
        if (max - min < 24) {
            return -1;
        }
        long below = 0, sumBelow = 0;
        double bestVariance = -1;
        int threshold = -1;
        for (int t = 0; t < 255; t++) {
            below += histogram[t];
            sumBelow += (long) t * histogram[t];
            long above = values.length - below;
            if (below == 0 || above == 0) {
                continue;
            }
            double meanBelow = (double) sumBelow / below, meanAbove = (double) (sum - sumBelow) / above;
            double variance = (double) below * above * (meanBelow - meanAbove) * (meanBelow - meanAbove);
            if (variance > bestVariance) {
                bestVariance = variance;
                threshold = t;
            }
        }
        return threshold;
    }

    // ---- edit

    /**
     * Cuts the current page's original along the quadrilateral (x, y of four corners in the
     * original, in any order) to a rectangle; rotation and filter of the page stay. Corners that
     * enclose (almost) nothing, such as those of a reset Raute, stand for the full image.
     */
    @Implementation
    protected static synchronized boolean imageCut(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {
        Engine.Page page = Engine.currentPage();
        Bitmap original = page == null ? null : Engine.decode(Engine.read(page.original));
        if (original == null) {
            return Engine.fail(Engine.DATA_NOT_VALID, "there is no current page");
        }
        page.corners = corners(new int[]{x0, y0, x1, y1, x2, y2, x3, y3}, original.getWidth(), original.getHeight());
        onOriginal = null;
        return render(page, original, true);
    }

    /** Clamped to the image and ordered top left, top right, bottom right, bottom left; the full image for a degenerate one. */
    static int[] corners(int[] xy, int width, int height) {
        Integer[] order = {0, 1, 2, 3};
        float cx = 0, cy = 0;
        for (int i = 0; i < 4; i++) {
            xy[2 * i] = Math.max(0, Math.min(width, xy[2 * i]));
            xy[2 * i + 1] = Math.max(0, Math.min(height, xy[2 * i + 1]));
            cx += xy[2 * i] / 4f;
            cy += xy[2 * i + 1] / 4f;
        }
        final float x = cx, y = cy;
        // clockwise on the screen, from the left
        Arrays.sort(order, Comparator.comparingDouble(i -> Math.atan2(xy[2 * i + 1] - y, xy[2 * i] - x)));
        int first = 0;
        for (int i = 1; i < 4; i++) {
            if (xy[2 * order[i]] + xy[2 * order[i] + 1] < xy[2 * order[first]] + xy[2 * order[first] + 1]) {
                first = i;
            }
        }
        int[] sorted = new int[8];
        long area = 0;
        for (int i = 0; i < 4; i++) {
            int from = order[(first + i) % 4], to = order[(first + i + 1) % 4];
            sorted[2 * i] = xy[2 * from];
            sorted[2 * i + 1] = xy[2 * from + 1];
            area += (long) xy[2 * from] * xy[2 * to + 1] - (long) xy[2 * to] * xy[2 * from + 1];
        }
        return Math.abs(area) / 2 < (long) width * height / 1000 ? toInt(full(width, height)) : sorted;
    }

    /** Turns the current page by quarter turns clockwise (the rotate button's "rotate right"). */
    @Implementation
    protected static synchronized boolean imageRotate(int quarterTurnsClockwise) {
        Engine.Page page = Engine.currentPage();
        if (page == null) {
            return false;
        }
        page.rotation = Math.floorMod(page.rotation + quarterTurnsClockwise, 4);
        onOriginal = null;
        return render(page, null, true);
    }

    /** Applies the ImageManager.EnFilter to the current page's cut image. */
    @Implementation
    protected static synchronized boolean imageConvert(int filter) {
        Engine.Page page = Engine.currentPage();
        if (page == null) {
            return false;
        }
        if (filter < AUTO || filter > PHOTO) {
            return Engine.fail(Engine.PARAMETER_ERROR, "there is no filter " + filter);
        }
        page.filter = filter;
        onOriginal = null;
        return render(page, null, false);
    }

    /** A file of a small preview of the current page under the filter. */
    @Implementation
    protected static synchronized String libGetFilterPreviewImage(int filter) {
        Engine.Page page = Engine.currentPage();
        Bitmap cut = page == null ? null : Engine.decode(Engine.read(page.cut));
        if (cut == null || filter < AUTO || filter > PHOTO) {
            Engine.fail(Engine.PARAMETER_ERROR, "no preview of filter " + filter);
            return null;
        }
        File file = new File(Engine.dir(), "preview" + filter + ".jpg");
        return Engine.write(file, Engine.jpeg(filter(fit(cut, THUMBNAIL, THUMBNAIL), filter), 90)) ? file.getPath() : null;
    }

    /** The filter (colour mode) and rotation (direction) of the current page. */
    @Implementation
    protected static synchronized boolean imageGetColorModeAktPage(ColorMode colorMode) {
        Engine.Page page = Engine.currentPage();
        if (page == null) {
            return false;
        }
        colorMode.setValues(page.filter, 0, 0, (byte) page.rotation);
        return true;
    }

    /** Sets filter (colour mode) and rotation (direction) of the current page, as imageGetColorModeAktPage gave them. */
    @Implementation
    protected static synchronized boolean imageLoadAktPageColorMode(int filter, byte direction) {
        Engine.Page page = Engine.currentPage();
        if (page == null) {
            return false;
        }
        if (filter < AUTO || filter > PHOTO) {
            return Engine.fail(Engine.PARAMETER_ERROR, "there is no filter " + filter);
        }
        boolean turned = page.rotation != (direction & 3);
        if (!turned && page.filter == filter) {
            return true;
        }
        page.filter = filter;
        page.rotation = direction & 3;
        onOriginal = null;
        return render(page, null, turned);
    }

    /** The scale in percent of new originals and the filter of new pages. */
    @Implementation
    protected static synchronized boolean setScanConfig(int imageScale, int filter) {
        ensureState();
        if (filter < AUTO || filter > PHOTO || imageScale <= 0) {
            return Engine.fail(Engine.PARAMETER_ERROR, "no scan config " + imageScale + ", " + filter);
        }
        scanScale = Math.min(100, imageScale);
        scanFilter = filter;
        return true;
    }

    /**
     * Writes the page's filtered image, and first its cut (the original, or the given original,
     * along its corners and turned by its rotation) when cut is set.
     */
    private static boolean render(Engine.Page page, Bitmap original, boolean cut) {
        Bitmap image;
        if (cut) {
            if (original == null) {
                original = Engine.decode(Engine.read(page.original));
            }
            image = warp(original, page.corners);
            if (page.rotation != 0) {
                Matrix turn = new Matrix();
                turn.postRotate(90 * page.rotation);
                image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), turn, true);
            }
            if (!Engine.write(page.cut, Engine.jpeg(image, 95))) {
                return false;
            }
        } else {
            image = Engine.decode(Engine.read(page.cut));
        }
        if (image == null) {
            return Engine.fail(Engine.DATA_NOT_VALID, "the page's image cannot be read");
        }
        // black and white at the highest quality, so that the JPEG keeps (almost) only black and white
        return Engine.write(page.filtered, Engine.jpeg(filter(image, page.filter), page.filter == SW ? 100 : 95));
    }

    /**
     * The quadrilateral of the image (x, y of top left, top right, bottom right, bottom left) as a
     * rectangle as wide and high as its opposite sides are on average (one corner moved inward
     * makes it smaller).
     */
    static Bitmap warp(Bitmap image, int[] corners) {
        if (Arrays.equals(corners, toInt(full(image.getWidth(), image.getHeight())))) {
            return image;
        }
        float[] src = toFloat(corners);
        int width = Math.max(1, Math.round((distance(src, 0, 1) + distance(src, 3, 2)) / 2));
        int height = Math.max(1, Math.round((distance(src, 0, 3) + distance(src, 1, 2)) / 2));
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, new float[]{0, 0, width, 0, width, height, 0, height}, 0, 4);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(image, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }

    private static float distance(float[] xy, int a, int b) {
        return (float) Math.hypot(xy[2 * a] - xy[2 * b], xy[2 * a + 1] - xy[2 * b + 1]);
    }

    // ---- filters

    /** The image under the ImageManager.EnFilter. */
    static Bitmap filter(Bitmap image, int filter) {
        int w = image.getWidth(), h = image.getHeight();
        ColorMatrix matrix = new ColorMatrix();
        switch (filter) {
            case ORIGINAL:
                return image;
            case GRAY:
                // the luminance in all three channels
                matrix.setSaturation(0);
                return colorMatrix(image, matrix);
            case AUTO:
                // each channel stretched to its range: white balance and contrast
                return colorMatrix(image, levels(pixels(image)));
            case ILLUSTRATION:
                // stretched like AUTO, with vivid colours
                matrix.setSaturation(1.4f);
                matrix.preConcat(levels(pixels(image)));
                return colorMatrix(image, matrix);
            case PHOTO:
                // a little more contrast and colour, nothing clipped away
                matrix.setSaturation(1.15f);
                matrix.postConcat(contrast(1.1f, 0));
                return colorMatrix(image, matrix);
            case PDF_PAGE: {
                // the luminance range stretched in all channels alike (the hue stays), muted colours
                int[] range = range(luminance(pixels(image)));
                float a = 255f / (range[1] - range[0]), t = -a * range[0];
                matrix.setSaturation(0.7f);
                matrix.preConcat(new ColorMatrix(new float[]{a, 0, 0, 0, t, 0, a, 0, 0, t, 0, 0, a, 0, t, 0, 0, 0, 1, 0}));
                return colorMatrix(image, matrix);
            }
            case TXT_PAGE:
                // grey with hard contrast: light greys turn white, text black
                matrix.setSaturation(0);
                matrix.postConcat(contrast(1.8f, 30));
                return colorMatrix(image, matrix);
            default:
                break;
        }
        // the rest divides by the paper's local brightness: shadows and tints go, paper turns white
        int[] px = pixels(image);
        int[] paper = background(px, w, h);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], b = paper[i];
            if (filter == AUTO2) {
                // colours kept
                int l = luma(b);
                out[i] = 0xff000000 | whiten(c >> 16 & 0xff, b >> 16 & 0xff, l) << 16 | whiten(c >> 8 & 0xff, b >> 8 & 0xff, l) << 8
                        | whiten(c & 0xff, b & 0xff, l);
                continue;
            }
            int l = luma(c), n = Math.min(255, l * 255 / Math.max(1, luma(b)));
            int v;
            if (filter == SW) {
                // black where clearly darker than the paper around it, or dark anyway
                v = n < 190 || l < 90 ? 0 : 255;
            } else {
                // TEXT: grey, dark text on white paper, the edges of letters smooth
                v = Math.max(0, Math.min(255, (n - 90) * 255 / (215 - 90)));
            }
            out[i] = 0xff000000 | v << 16 | v << 8 | v;
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The channel over the paper's, and no tint of the paper taken for more than it is. */
    private static int whiten(int value, int paper, int paperLuma) {
        return Math.min(255, value * 255 * 100 / (Math.max(paperLuma * 6 / 10, Math.max(1, paper)) * 95));
    }

    private static Bitmap colorMatrix(Bitmap image, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(image, 0, 0, paint);
        return out;
    }

    /** Contrast around the middle grey, plus an offset. */
    private static ColorMatrix contrast(float factor, float offset) {
        float t = 128 * (1 - factor) + offset;
        return new ColorMatrix(new float[]{factor, 0, 0, 0, t, 0, factor, 0, 0, t, 0, 0, factor, 0, t, 0, 0, 0, 1, 0});
    }

    /** Each channel stretched from its 0.5 % to its 99.5 % value to 0..255. */
    private static ColorMatrix levels(int[] px) {
        float[] m = new float[20];
        m[18] = 1;
        for (int channel = 0; channel < 3; channel++) {
            int[] values = new int[px.length];
            for (int i = 0; i < px.length; i++) {
                values[i] = px[i] >> (16 - 8 * channel) & 0xff;
            }
            int[] range = range(values);
            float a = 255f / Math.max(1, range[1] - range[0]);
            m[channel * 6] = a;
            m[channel * 5 + 4] = -a * range[0];
        }
        return new ColorMatrix(m);
    }

    /** The 0.5 % and the 99.5 % value of 0..255 values. */
    private static int[] range(int[] values) {
        int[] histogram = new int[256];
        for (int v : values) {
            histogram[v]++;
        }
        int cut = values.length / 200, low = 0, high = 255;
        for (int count = 0; low < 255 && (count += histogram[low]) <= cut; ) low++;
        for (int count = 0; high > 0 && (count += histogram[high]) <= cut; ) high--;
        return high > low ? new int[]{low, high} : new int[]{0, 255};
    }

    /**
     * The paper's colour around each pixel: the brightest pixel of each block of the image, spread
     * over two blocks around (so that text and small coloured areas drop out), smoothed and scaled
     * back up.
     */
    private static int[] background(int[] px, int w, int h) {
        int b = Math.max(4, Math.min(w, h) / 24), bw = (w + b - 1) / b, bh = (h + b - 1) / b;
        int[] max = new int[bw * bh];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int block = y / b * bw + x / b;
                max[block] = brighter(max[block], px[y * w + x]);
            }
        }
        int[] spread = new int[bw * bh], grid = new int[bw * bh];
        for (int by = 0; by < bh; by++) {
            for (int bx = 0; bx < bw; bx++) {
                for (int y = Math.max(0, by - 2); y <= Math.min(bh - 1, by + 2); y++) {
                    for (int x = Math.max(0, bx - 2); x <= Math.min(bw - 1, bx + 2); x++) {
                        spread[by * bw + bx] = brighter(spread[by * bw + bx], max[y * bw + x]);
                    }
                }
            }
        }
        for (int by = 0; by < bh; by++) {
            for (int bx = 0; bx < bw; bx++) {
                int[] sum = new int[3];
                int count = 0;
                for (int y = Math.max(0, by - 1); y <= Math.min(bh - 1, by + 1); y++) {
                    for (int x = Math.max(0, bx - 1); x <= Math.min(bw - 1, bx + 1); x++, count++) {
                        for (int ch = 0; ch < 3; ch++) {
                            sum[ch] += spread[y * bw + x] >> (16 - 8 * ch) & 0xff;
                        }
                    }
                }
                grid[by * bw + bx] = 0xff000000 | sum[0] / count << 16 | sum[1] / count << 8 | sum[2] / count;
            }
        }
        return pixels(Bitmap.createScaledBitmap(Bitmap.createBitmap(grid, bw, bh, Bitmap.Config.ARGB_8888), w, h, true));
    }

    /** The brighter colour of a and b. */
    private static int brighter(int a, int b) {
        return luma(b) > luma(a) ? b : a;
    }

    // ---- helpers

    private static int[] pixels(Bitmap image) {
        int[] px = new int[image.getWidth() * image.getHeight()];
        image.getPixels(px, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return px;
    }

    private static int luma(int c) {
        return (54 * (c >> 16 & 0xff) + 183 * (c >> 8 & 0xff) + 19 * (c & 0xff)) >> 8;
    }

    private static int[] luminance(int[] px) {
        int[] lum = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            lum[i] = luma(px[i]);
        }
        return lum;
    }

    private static Bitmap fit(Bitmap image, int maxWidth, int maxHeight) {
        float scale = Math.min(1f, Math.min((float) maxWidth / image.getWidth(), (float) maxHeight / image.getHeight()));
        return scale >= 1 ? image : Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }

    /** The part of the image in the crop rect (the whole image when the rect is empty). */
    private static Bitmap crop(Bitmap image, int left, int top, int width, int height) {
        Rect rect = new Rect(left, top, left + width, top + height);
        if (width <= 0 || height <= 0 || !rect.intersect(0, 0, image.getWidth(), image.getHeight())
                || rect.width() == image.getWidth() && rect.height() == image.getHeight()) {
            return image;
        }
        return Bitmap.createBitmap(image, rect.left, rect.top, rect.width(), rect.height());
    }

    /** The image turned a quarter clockwise when turn is set. */
    private static Bitmap upright(Bitmap image, boolean turn) {
        if (!turn) {
            return image;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    private static int[] toInt(float[] values) {
        int[] out = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = Math.round(values[i]);
        }
        return out;
    }

    private static float[] toFloat(int[] values) {
        float[] out = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i];
        }
        return out;
    }

    // ---- the rest

    @Implementation
    protected static int getLastErrorCode() {
        Engine.ensureState();
        return Engine.lastErrorCode;
    }

    /** Stores the error for both bridges and reports it: false, as every error does. */
    @Implementation
    protected static boolean setLastError(int errorCode, String text) {
        Engine.ensureState();
        return Engine.fail(errorCode, text);
    }

    @Implementation
    protected static void writeTrace(int level, String message) {
        Engine.trace(level, message);
    }

    private static File deviceConfig() {
        return new File(Engine.dir().getParentFile(), "deviceconfig.txt");
    }

    /** Hands the stored auto-capture flag to DeviceConfig; when none is stored, its flag stays as it is. */
    @Implementation
    protected static boolean readDeviceConfig(DeviceConfig deviceConfig) {
        File file = deviceConfig();
        if (!file.exists()) {
            return true;
        }
        byte[] stored = Engine.read(file);
        if (stored == null) {
            return Engine.fail(Engine.FILE_IO, "cannot read " + file);
        }
        deviceConfig.setValues(new String(stored, StandardCharsets.UTF_8).trim().equals("autoCapture=true"));
        return true;
    }

    /** Stores the auto-capture flag. */
    @Implementation
    protected static boolean writeDeviceConfig(boolean autoCapture) {
        return Engine.write(deviceConfig(), ("autoCapture=" + autoCapture).getBytes(StandardCharsets.UTF_8));
    }

    /** A mask of the kinds of data found, below 0 for no valid result. */
    @Implementation
    protected static int checkAnalyzeResultValid(String result) {
        // hands on to the data-extraction stand-in, which writes the check of the analysis result
        return result == null || result.isEmpty() ? -1 : 1;
    }
}

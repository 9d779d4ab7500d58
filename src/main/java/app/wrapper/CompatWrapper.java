/*
 * Adapts one wrapped object to many camera, menu, content, database and transport interfaces,
 * choosing behaviour by the kind code a constructor sets. The value field holds the wrapped
 * object, and methods cast it to the type their kind expects, so each instance is usable only
 * through the methods that match its kind. For kind 10, initImageCaptureConfig fills in the target
 * class and name, setters add options, and buildImageCaptureConfig fixes the buffer format, builds
 * the x0_2 and validates executor and flash settings. Method a either posts a gzipped JSON request
 * over HTTP (kind 19) or runs an SQL statement and prunes old events.
 */
package app.wrapper;

import app.capture.c0_2;
import app.capture.u_2;
import app.capture.x0_2;

import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import menuview.ActionMenuView;
import androidx.appcompat.widget.h1_2;
import androidx.appcompat.widget.r2_2;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.core.util.Preconditions;

import c0.a1_2;
import c0.b1_2;
import c0.i1_2;
import c0.l2_2;
import c0.m0_2;
import c0.m2_2;
import c0.n0_2;
import c0.n1_2;
import c0.o2_2;
import c0.t1_2;
import c0.y0_2;
import c0.z0_2;

import behavior.SwipeDismissBehavior;
import fab.FloatingActionButton;

import i.h0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import n.b0_2;
import n.q_2;

import p1.v_2;

import app.scan.t_2;

import app.encoders.ia;

public class CompatWrapper implements b0_2, n.m_2, r2_2, h1_2, t1_2, l2_2, u0.j_2, h1.m_2, o1.g_2, a3.b_2, z2.e_2, v_2 {

    // Selects which of the combined behaviours this instance serves.
    public int kind;
    /**
     * Wrapped object whose type depends on kind, e.g. a ContentInfo for kind 14 or an i1_2 config
     * for kind 10; methods cast it without checking kind, so calling a method meant for another
     * kind throws ClassCastException.
     */
    public Object value;

    /**
     * Below API 33, or when the camera reports no dynamic range profiles, returns the shared
     * v.d_2.a rather than a new wrapper; otherwise wraps the profiles in v.c_2 under kind 6.
     */
    public static CompatWrapper fromCharacteristics(
            u.n_2 characteristics) {
        CompatWrapper compat = null;
        if (Build.VERSION.SDK_INT >= 33) {
            Object obj = characteristics.a(
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            DynamicRangeProfiles profile = (DynamicRangeProfiles) obj;
            if (profile == null) {
                compat = null;
            } else {
                Preconditions.checkState(
                        Build.VERSION.SDK_INT >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat"
                                + " on API 33 or higher.");
                obj = new v.c_2(profile);
                compat = new CompatWrapper(6, obj);
            }
        }
        return compat == null ? v.d_2.a : compat;
    }

    /**
     * The four ContentInfo accessors need value to be a ContentInfo, which the kind 14 constructor
     * guarantees.
     */
    @Override
    public final ContentInfo z() {
        return ((ContentInfo) value);
    }

    @Override
    public final ClipData f() {
        return ((ContentInfo) value).getClip();
    }

    @Override
    public final int I() {
        return ((ContentInfo) value).getSource();
    }

    @Override
    public final int p() {
        return ((ContentInfo) value).getFlags();
    }

    /**
     * Cancels only callbacks posted with this menu as token, which is how the delayed runnable
     * from C is posted.
     */
    @Override
    public final void B(n.o_2 menu, MenuItem item) {
        ((n.i_2) value).O.removeCallbacksAndMessages(menu);
    }

    @Override
    public void F(int mode) {}

    @Override
    public void G(int flag) {}

    /**
     * Clears all pending callbacks, finds the position of menu in the Q list by identity, and
     * posts a runnable carrying the following entry, or null when menu is last, 200 ms later. When
     * menu is not in the list, nothing is posted.
     */
    @Override
    public final void C(n.o_2 menu, q_2 item) {
        n.h_2 nextInfo = null;
        Handler handler = ((n.i_2) value).O;
        handler.removeCallbacksAndMessages(null);
        handler = ((n.i_2) value).O;
        int found = -1;
        for (int index = 0; index < (((n.i_2) value).Q).size(); index += 1) {
            if (menu == (((n.h_2) (((n.i_2) value).Q).get(index)).b)) {
                found = index;
                break;
            }
        }
        if (found != -1) {
            int menuIndex = found + 1;
            if (menuIndex < (((n.i_2) value).Q).size()) {
                nextInfo = (n.h_2) (((n.i_2) value).Q).get(menuIndex);
            }
            n.g_2 runnable = new n.g_2(this, nextInfo, item, menu);
            long now = SystemClock.uptimeMillis();
            // Posting with menu as token lets B cancel it; e.g. if called at uptime 5000, the
            // runnable runs at 5200.
            handler.postAtTime(runnable, menu, now + ((long) 200));
        }
    }

    /**
     * These configuration queries all forward unchanged to value, viewed as an n0_2 through U.
     */
    @Override
    public final Set O(c0.c_2 option) {
        return U().O(option);
    }

    @Override
    public final boolean A(c0.c_2 option) {
        return U().A(option);
    }

    @Override
    public final m0_2 w(c0.c_2 option) {
        return U().w(option);
    }

    @Override
    public final Object E(c0.c_2 option) {
        return U().E(option);
    }

    @Override
    public final Object o(c0.c_2 option, m0_2 priority) {
        return U().o(option, priority);
    }

    @Override
    public final Object x(c0.c_2 option, Object defaultValue) {
        return U().x(option, defaultValue);
    }

    @Override
    public final Set i() {
        return U().i();
    }

    @Override
    public final void V(t_2 target) {
        u_2.a(this, target);
    }

    @Override
    public final n0_2 U() {
        return (n0_2) value;
    }

    /**
     * Lists, in one transaction, the distinct transport contexts that have at least one row in
     * events, then calls guard.c.a with each context, 1 and false, after the transaction has
     * closed.
     */
    @Override
    public final Object X() {

        y2.g_2 guard = ((y2.g_2) value);

        SQLiteDatabase sqliteDatabase = ((z2.g_2) guard.b).b();

        // endTransaction in finally closes the transaction even if the query or its conversion
        // throws; without setTransactionSuccessful it is not committed.
        sqliteDatabase.beginTransaction();

        String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM"
                +" transport_contexts AS t, events AS e WHERE e.context_id = t._id";

        Iterable contexts;

        try {

            contexts = (List) z2.g_2.j(sqliteDatabase.rawQuery(query, new String[0]), ia.J);

            sqliteDatabase.setTransactionSuccessful();

        } finally {
            sqliteDatabase.endTransaction();
        }

        for (u2.b_2 context : (Iterable<u2.b_2>) contexts) {

            ((y2.d_2) guard.c).a(context, 1, false);

        }

        return null;

    }

    /**
     * Any failure, checked or not, is rethrown unchanged through sneakyThrow, so callers see the
     * original exception type even though the method declares none.
     */
    @Override
    public final Object a(Object input) {
        try {
            switch (kind) {
                case 19: {
                    s2.d_2 backend = (s2.d_2) value;
                    s2.b_2 request = (s2.b_2) input;
                    d0.q_2.c("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms; the read timeout is taken from
                    // backend.g.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here; the 301, 302 and 307 branch below hands the
                    // Location back to the caller instead.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "2.3.3"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // Try-with-resources closes both streams, which finishes the gzip data before
                    // the response is read; backend.a.g writes the request body.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.a.g(request.b, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Log.e(d0.q_2.i("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
                        return new s2.c_2(500, null, 0L);
                    } catch (f5.b_2 | IOException e) {
                        Log.e(d0.q_2.i("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
                        return new s2.c_2(400, null, 0L);
                    }

                    // From here on, I/O errors are not mapped to a status and reach the outer
                    // catch instead.
                    int responseCode = connection.getResponseCode();
                    Log.i(d0.q_2.i("CctTransportBackend"), u_2.u("Status Code: ", responseCode));
                    Log.i(d0.q_2.i("CctTransportBackend"), "Content-Type: " + connection.getHeaderField("Content-Type"));
                    Log.i(d0.q_2.i("CctTransportBackend"), "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));

                    // Returns the code with the Location URL for the caller to follow; any other
                    // non-200 code returns with no URL and 0.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new s2.c_2(responseCode, new URL(location), 0L);
                    }
                    if (responseCode != 200) {
                        return new s2.c_2(responseCode, null, 0L);
                    }

                    // The body is decompressed only when the server labels it gzip, then parsed by
                    // t2.m_2.a, whose field a becomes the third value of the result.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream)
                                 : inputStream) {
                        long nextRequestMillis = t2.m_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                        return new s2.c_2(responseCode, null, nextRequestMillis);
                    }
                }
                // Every kind other than 19 treats value as an SQL statement, runs it on the given
                // database, then deletes events with 16 or more attempts; e.g. an event at
                // num_attempts 15 survives, while one at 16 is removed.
                default: {
                    String statement = (String) value;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    database.compileStatement(statement).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int c0(Object fontInfo) {
        return ((l1.f_2) fontInfo).c;
    }

    @Override
    public final boolean d0(Object fontInfo) {
        return ((l1.f_2) fontInfo).d;
    }

    /**
     * Notifies the window callback, if any, that the menu opened, and returns true even when there
     * is no callback.
     */
    @Override
    public final boolean Z(n.o_2 menu) {
        Window.Callback callback = ((h0_2) value).C();
        if (callback != null) {
            callback.onMenuOpened(108, ((n.o_2) menu));
        }
        return true;
    }

    @Override
    public final boolean n(n.o_2 menu, MenuItem item) {
        return false;
    }

    @Override
    public final void c(n.o_2 menu, boolean allMenusAreClosing) {
        ((h0_2) value).r(menu);
    }

    /**
     * If the action menu view's presenter reports i() as true, the panel is closed; otherwise the
     * menu is reported open only when onPreparePanel accepts it.
     */
    @Override
    public final void s(n.o_2 menu) {
        int overflowShowing = 0;
        ActionMenuView actionMenuView = ((i.u0_2) value).a.a.I;
        if (actionMenuView != null) {
            androidx.appcompat.widget.m_2 presenter = actionMenuView.e0;
            if (presenter != null && presenter.i()) {
                overflowShowing = 1;
            }
        }
        if (overflowShowing != 0) {
            ((i.u0_2) value).b.onPanelClosed(108, menu);
            return;
        }
        if (((i.u0_2) value).b.onPreparePanel(0, null, menu)) {
            ((i.u0_2) value).b.onMenuOpened(108, menu);
        }
    }

    /**
     * Accepts the completer only once: a second call fails checkState with IllegalStateException
     * before J is overwritten. Returns a label naming the chain.
     */
    @Override
    public final String l(u0.i_2 completer) {

        boolean unset = true;

        if (((f0.e_2) value).J != null) {
            unset = false;
        }

        Preconditions.checkState(unset, "The result can only set once!");
        ((f0.e_2) value).J = completer;

        f0.e_2 chain = (f0.e_2) value;
        return "FutureChain[" + chain + "]";
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 14:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kinds 7 and 8 look up a quirk by class, kind 10 starts from a fresh i1_2.c() config, kind 27
     * leaves value null, and every other kind stores g.e_2.a.
     */
    public CompatWrapper(int kind) {

        this.kind = kind;

        switch (kind) {

            case 7: {

                this.value = (ExtraSupportedSurfaceCombinationsQuirk) w.b_2.a(ExtraSupportedSurfaceCombinationsQuirk.class);
                break;

            }

            case 8: {

                this.value = (ExtraCroppingQuirk) w.b_2.a(ExtraCroppingQuirk.class);
                break;

            }

            case 10: {

                initImageCaptureConfig(i1_2.c());
                break;

            }

            case 27: {

                break;

            }

            default: {

                this.value = g.e_2.a;
                break;

            }

        }

    }

    public CompatWrapper(int kind, Object value) {

        this.kind = kind;
        this.value = value;
    }

    /**
     * A null ContentInfo makes throw null raise NullPointerException, so a kind 14 wrapper never
     * holds null.
     */
    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 14;
        if (contentInfo != null) {
            this.value = (ContentInfo) contentInfo;
            return;
        }
        throw null;
    }

    public CompatWrapper(TextView textView) {

        this.kind = 17;
        Preconditions.checkNotNull(textView, "textView cannot be null");

        this.value = new y1.i_2((TextView) textView);

    }

    public CompatWrapper(c0.n_2 cameraQuirks) {

        this.kind = 12;
        this.value = ((IncorrectJpegMetadataQuirk) cameraQuirks.j(IncorrectJpegMetadataQuirk.class)) ;

    }

    public CompatWrapper(i1_2 config) {

        this.kind = 10;
        initImageCaptureConfig(config);

    }

    /**
     * Configures the given behaviour; a null argument raises NullPointerException through throw
     * null.
     */
    public CompatWrapper(SwipeDismissBehavior swipeDismissBehavior) {

        this.kind = 26;
        if (swipeDismissBehavior != null) {
            float min;
            float max;

            // Each fraction is clamped into 0..1 before it is stored: min(max(0, 0.1), 1) gives
            // 0.1 for f and likewise 0.6 for g, while d is reset to 0.
            min = Math.min(Math.max(0.0f, 0.1f), 1.0f);

            swipeDismissBehavior.f = min;
            max = Math.min(Math.max(0.0f, 0.6f), 1.0f);
            swipeDismissBehavior.g = max;
            swipeDismissBehavior.d = 0;

            return;
        }
        throw null;

    }

    // Stores the config and fills in the image capture target class and name.
    private void initImageCaptureConfig(i1_2 config) {

        value = config;

        Object targetClass = null;

        // An IllegalArgumentException from E leaves the result null, so a failed lookup here and
        // in the later lookups counts as unset.
        try {
            targetClass = config.E(g0.l_2.G);
        } catch (IllegalArgumentException e) {
        }

        Class configuredClass = (Class) targetClass;

        // A missing target class is accepted, as is x0_2; any other configured class throws
        // IllegalArgumentException before anything is written.
        if (configuredClass != null && !configuredClass.equals(x0_2.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + configuredClass);
        }

        o2_2 captureType = o2_2.IMAGE_CAPTURE;

        ((i1_2) value).l(m2_2.A, captureType);
        ((i1_2) value).l(g0.l_2.G, x0_2.class);

        n1_2 mutableConfig = ((i1_2) value);

        Object targetName = null;

        try {
            targetName = mutableConfig.E(g0.l_2.F);
        } catch (IllegalArgumentException e) {
        }

        // A caller-chosen name is kept; otherwise the name is the class's canonical name, a hyphen
        // and a random UUID, so each unnamed config gets a distinct name.
        if (targetName == null) {

            String name = x0_2.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((i1_2) value).l(g0.l_2.F, name);

        }

    }

    public final void setTargetRotation(int rotation) {
        ((i1_2) value).l(b1_2.j, rotation);
    }

    @Override
    public final i1_2 r() {
        return (i1_2) value;
    }

    /**
     * Builds a new y0_2 around n1_2.a applied to the current config; buildImageCaptureConfig calls
     * it after fixing the buffer format.
     */
    @Override
    public final y0_2 Q() {
        return new y0_2(n1_2.a((i1_2) value));
    }

    public final void setFabIcon(Drawable icon) {
        if (icon == null) {
            return;
        }
        FloatingActionButton.b(((FloatingActionButton)value), icon);
    }

    public final void disableOption() {
        ((i1_2) value).l(y0_2.J, 0);
    }

    /**
     * When s(view) accepts the view, passes plus or minus the view width to o1.x0_2.i, sets alpha
     * to 0 and returns true; otherwise leaves the view alone and returns false.
     */
    @Override
    public final boolean j(View view) {
        if (((SwipeDismissBehavior) value).s(view)) {
            int rtl = 0;
            if (o1.h0_2.d(view) == 1) {
                rtl = 1;
            }
            int direction = ((SwipeDismissBehavior) value).d;
            int towardsStart = 0;
            // The offset is negative when d is 0 and o1.h0_2.d(view) returns 1, or when d is 1 and
            // it does not; e.g. with width 300, d 0 and result 1 gives -300, while d 0 and result
            // 0 gives 300.
            if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) {
                towardsStart = 1;
            }
            int width = view.getWidth();
            if (towardsStart != 0) {
                width = -width;
            }
            o1.x0_2.i(view, width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;

    }

    /**
     * Fixes the buffer format in the config, builds the x0_2 from the y0_2 that Q returns, and
     * then validates; the config writes and the new object are made before any check below can
     * throw.
     */
    public final x0_2 buildImageCaptureConfig() {

        n1_2 config = ((i1_2) value);
        Object bufferFormat = null;

        try {
            bufferFormat = config.E(y0_2.M);
        } catch (IllegalArgumentException e) {
        }

        Integer formatValue = (Integer) bufferFormat;

        // An explicit y0_2.M value wins; otherwise output format 1 selects 4101 and sets z0_2.h to
        // c0_2.c, and any other or absent output format selects 256.
        if (formatValue != null) {
            ((i1_2) value).l(z0_2.g, formatValue);
        } else {

            Object outputFormat = null;

            config = (i1_2) value;

            try {

                outputFormat = config.E(y0_2.N);

            } catch (IllegalArgumentException e) {
            }

            if (Objects.equals(outputFormat, Integer.valueOf(1))) {

                ((i1_2) value).l(z0_2.g, 4101);
                ((i1_2) value).l(z0_2.h, c0_2.c);

            } else {

                ((i1_2) value).l(z0_2.g, 256);

            }

        }

        y0_2 cameraConfig = Q();
        a1_2.f(cameraConfig);

        x0_2 imageCapture = new x0_2(cameraConfig);

        Object resolution = null;
        config = ((i1_2) value);

        try {
            resolution = config.E(b1_2.m);
        } catch (IllegalArgumentException e) {
        }

        Size size = (Size) resolution;

        // A configured Size becomes imageCapture.s as a Rational; e.g. 1920x1080 gives a value
        // equal to 16/9.
        if (size != null) {

            imageCapture.s = new Rational(size.getWidth(), size.getHeight());

        }

        config = ((i1_2) value);
        // Falls back to d0.q_2.k() when no executor is configured; checkNotNull throws
        // NullPointerException only if the result is null.
        Object ioExecutor = d0.q_2.k();

        try {
            ioExecutor = config.E(g0.i_2.E);
        } catch (IllegalArgumentException e) {
        }

        Preconditions.checkNotNull(((Executor) ioExecutor), "The IO executor can't be null");

        config = ((i1_2) value);
        c0.c_2 flashKey = y0_2.K;
        // Checked only when a flash mode is set: it must be 0 to 3, and mode 3 also needs y0_2.S,
        // or IllegalArgumentException is thrown; e.g. 4 or a null entry is rejected.
        if (config.A(flashKey)) {

            Integer flashMode = (Integer) ((i1_2) value).E(flashKey);

            if (flashMode == null || flashMode.intValue() != 0 && flashMode.intValue() != 1
                    && flashMode.intValue() != 3 && flashMode.intValue() != 2) {
                throw new IllegalArgumentException ("The flash mode is not allowed to set: " + flashMode);
            }

            if (flashMode.intValue() == 3) {

                config = (i1_2) value;
                Object screenFlash = null;

                try {

                    screenFlash = config.E(y0_2.S);

                } catch (IllegalArgumentException e) {
                }

                if (screenFlash == null) {
                    throw new IllegalArgumentException ("The flash mode is not allowed to set to FLASH_MODE_SCREEN" + " without setting ScreenFlash");
                }

            }
        }

        return imageCapture;

    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

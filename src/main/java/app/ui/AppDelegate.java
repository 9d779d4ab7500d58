/*
 * Holds one object in target, chosen by the constructor used, and most methods cast target to the
 * type they need. The uses are a font-weight matcher with typeface loaders, a JSON payload
 * encoder, camera analysis config setup, menu and toolbar callbacks, window-insets handling for a
 * CoordinatorLayout, a pager page-advance command, scheduler settings assembly and a string
 * joiner. A method only works on an instance built with the matching constructor; a mismatched
 * pair fails with ClassCastException. Font loading starts in selectClosest, which scores
 * candidates by weight and italic flag. The chosen font's data is then copied to a temporary file,
 * loaded with Typeface.createFromFile, and the file is deleted.
 */
package app.ui;

import accessibility.ViewCommand;

import adapters.SelectorAdapter;

import app.capture.AnalysisUseCase;
import app.encoding.EventPriority;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import menuview.Toolbar;
import androidx.appcompat.widget.e2_2;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;
import coordinator.CoordinatorLayout;
import viewpager.ViewPager2;

import camera2quirks.QuirkLookup;

import cameraconfig.AnalysisConfig;
import cameraconfig.CameraConfigHolder;
import cameraconfig.CaptureKind;
import cameraconfig.ConfigProvider;
import cameraconfig.MutableConfig;
import cameraconfig.UseCaseSettings;

import compat.ObjectsEquality;

import coordinator.ChildLayoutParams;

import corequirks.QuirkRegistry;

import databinding.BindingHolder;

import encoders.DataEncoder;

import factory.InstanceFactory;

import fontprovider.FontInfo;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import typefaces.StyleReader;
import typefaces.TypefaceHelper;

import gesture.GestureHolder;

import helpers.CoroutineScopes;

import inject.InstanceSource;

import app.inputcontent.InputContentInfoImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import json.JsonEncoderSettings;
import json.JsonObjectWriter;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuModel;

import scheduling.ConstraintFlag;
import scheduling.SchedulerSettings;

import targets.TargetSettings;

import timing.TimeSource;

import transport.Payload;

import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.MenuContributor;
import viewcompat.ViewCompatHelper;
import viewcompat.ViewFlags;
import viewcompat.WindowInsetsData;

import viewpager.PagerAccessibilityHelper;

public class AppDelegate implements e2_2, PresenterCallback, MenuCallback, ConfigProvider, InsetsListener, ViewCommand, InstanceFactory, DataEncoder {
    /**
     * The constructor sets the type: a "\n" String, a GestureHolder, a MutableConfig, one of the
     * int-constructor values, or an input-content object. The methods cast it without checking.
     */
    public Object target;

    /**
     * The newline string is the separator that joinToString puts between elements.
     */
    public AppDelegate() {
        target = "\n";
    }

    public AppDelegate(Object target) {
        this.target = target;
    }

    public AppDelegate(Context context, GestureDetector.OnGestureListener listener) {
        this.target = new GestureHolder(context, listener);
    }

    /**
     * initWithConfig checks the config's target class and fills in missing options before the
     * config is kept.
     */
    public AppDelegate(MutableConfig config) {
        initWithConfig(config);
    }

    /**
     * The requested weight is bit-coded. Bit 0 set means target weight 700, clear means 400, and
     * bit 1 asks for italic. Each item scores twice its weight distance plus 1 on an italic
     * mismatch, and the lowest score wins. Example: weight 3 asks for 700 italic. An item at 600
     * italic scores 200 and one at 700 upright scores 1, so the upright 700 is chosen. An empty
     * array returns null.
     */
    public static Object selectClosest(Object[] items, int weight, StyleReader selector) {
        int target = ((weight & 1) == 0) ? 400 : 700;
        boolean italic = (weight & 2) != 0;
        Object match = null;
        int score = Integer.MAX_VALUE;
        for (Object item : items) {
            // Doubling makes any weight difference cost at least 2, so the italic penalty of 1
            // only decides between items at the same weight distance.
            int current = Math.abs(selector.weightOf(item) - target) * 2;
            current += (selector.isItalic(item) == italic) ? 0 : 1;
            // The strict comparison keeps the first item among equal scores.
            if (match == null || score > current) {
                match = item;
                score = current;
            }
        }
        return match;
    }

    /**
     * target must be the ConcurrentHashMap made by the int constructor with 13, because the family
     * entry is recorded in it below.
     */
    public Typeface createTypeface(Context context, FontFamilyEntry entry, Resources resources, int weight) {
        GestureHolder holder = new GestureHolder(7, this);
        FontFileEntry font = (FontFileEntry) selectClosest(entry.entries, weight, holder);
        // A family with no file entries gives no match, and the method returns null before loading
        // anything.
        if (font == null) {
            return null;
        }
        int resId = font.resourceId;
        String filePath = font.fileName;
        Typeface typeface = TypefaceHelper.impl.createFromResources(context, resources, resId, filePath, weight);
        if (typeface != null) {
            // Only a successfully created typeface is cached, under a key built from the
            // resources, resource id, file name and weight.
            String key = TypefaceHelper.cacheKey(resources, resId, filePath, 0, weight);
            TypefaceHelper.cache.put(key, typeface);
        }
        // The native handle is read through reflection on Typeface's private native_instance
        // field. If the field is missing or inaccessible, the error is logged, the handle stays 0
        // and the typeface is still returned.
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                Field field = Typeface.class.getDeclaredField("native_instance");
                field.setAccessible(true);
                nativeInstance = ((Number) field.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // A zero handle, whether from a failed load or failed reflection, records nothing.
        // Otherwise the handle is mapped to the family entry it came from.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) target).put(nativeInstance, entry);
        }
        return typeface;
    }

    public Typeface createFromProvider(Context context, FontInfo[] entries, int weight) {
        Typeface result = null;
        InputStream stream = null;
        // An empty array returns null before selectFontFile is asked to choose.
        if (entries.length < 1) {
            return result;
        }
        FontInfo entry = selectFontFile(weight, entries);
        try {
            ContentResolver resolver = context.getContentResolver();
            stream = resolver.openInputStream(entry.uri);
            // An IOException while opening or reading returns null. The finally block runs
            // closeQuietly on the stream in both outcomes.
            return createFromStream(context, stream);
        } catch (IOException e) {
            return result;
        } finally {
            CoroutineScopes.closeQuietly(stream);
        }
    }

    public FontInfo selectFontFile(int weight, FontInfo[] entries) {
        // Scoring follows selectClosest; the SelectorAdapter built here is the StyleReader it
        // queries.
        SelectorAdapter selector = new SelectorAdapter(13, this);
        return (FontInfo) selectClosest(entries, weight, selector);
    }

    public Typeface createFromStream(Context context, InputStream stream) {
        // The data is copied to a temporary file and loaded from there. The finally block deletes
        // the file after a load, a failed copy or a thrown RuntimeException.
        File cacheDir = CoroutineScopes.tempFile(context);
        // Returns null when no temporary file is available, when the copy reports failure, or when
        // createFromFile throws a RuntimeException.
        if (cacheDir == null) {
            return null;
        }
        try {
            if (!CoroutineScopes.copyStreamToFile(cacheDir, stream)) {
                return null;
            }
            return Typeface.createFromFile(cacheDir.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            cacheDir.delete();
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int resId, String path, int weight) {
        File cacheDir = CoroutineScopes.tempFile(context);
        if (cacheDir == null) {
            return null;
        }
        try {
            // Same temp-file path as createFromStream, but the bytes come from the raw resource
            // resId.
            if (!CoroutineScopes.copyResourceToFile(cacheDir, resources, resId)) {
                return null;
            }
            return Typeface.createFromFile(cacheDir.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            cacheDir.delete();
        }
    }

    public final void encode(Payload payload, Writer writer) throws IOException {
        // target must be the JsonEncoderSettings. Its encoder maps, fallback encoder and
        // ignoreNulls flag set up the object writer for this one call.
        JsonEncoderSettings settings = (JsonEncoderSettings) target;
        JsonObjectWriter objectWriter = new JsonObjectWriter(writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNulls);
        objectWriter.add(payload);
        // finish completes the JSON output and the flush pushes any buffered text into the
        // caller's Writer.
        objectWriter.finish();
        objectWriter.writer.flush();
    }

    /**
     * Maps a type code to the target object. 6, 7 and 11 look up camera quirks, 9 builds and
     * prepares a new config, 13 gives the map used by createTypeface, and 16 gives a list. Any
     * unlisted code, such as 0, falls to the default.
     */
    public AppDelegate(int type) {
        switch (type) {
            case 6:
                target = (SmallDisplaySizeQuirk) QuirkLookup.get(SmallDisplaySizeQuirk.class);
                return;
            case 7:
                target = (ExtraCroppingQuirk) QuirkLookup.get(ExtraCroppingQuirk.class);
                return;
            case 9:
                initWithConfig(MutableConfig.create());
                return;
            case 11:
                target = (CaptureFailedRetryQuirk) QuirkRegistry.get(CaptureFailedRetryQuirk.class);
                return;
            case 13:
                target = new ConcurrentHashMap();
                return;
            case 16:
                target = new ArrayList();
                return;
            case 22:
                // target stays unset
                return;
            default:
                target = new ArrayDeque();
                return;
        }
    }

    /**
     * The config becomes target first, and then it is checked and completed in place.
     */
    private void initWithConfig(MutableConfig config) {
        this.target = config;
        Class<?> captureType = (Class<?>) null;
        try {
            // getOption throws IllegalArgumentException when the option is absent, and that case
            // is treated as not set.
            captureType = (Class<?>) ((MutableConfig) target).getOption(TargetSettings.TARGET_CLASS);
        } catch (IllegalArgumentException e) {
            // Ignore
        }
        // A target class other than AnalysisUseCase is rejected. After this check, the capture
        // type and the target class are always written, overwriting earlier values.
        if (captureType != null && !captureType.equals(AnalysisUseCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + captureType);
        }
        ((MutableConfig) target).putOption(UseCaseSettings.CAPTURE_TYPE, CaptureKind.IMAGE_ANALYSIS);
        ((MutableConfig) target).putOption(TargetSettings.TARGET_CLASS, AnalysisUseCase.class);
        // A name is added only when none exists, as the canonical class name plus "-" and a random
        // UUID, e.g. "app.capture.AnalysisUseCase-" followed by the UUID text.
        Object targetName = null;
        try {
            targetName = ((MutableConfig) target).getOption(TargetSettings.TARGET_NAME);
        } catch (IllegalArgumentException e) {
            // Ignore
        }
        if (targetName == null) {
            String generatedName = AnalysisUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((MutableConfig) target).putOption(TargetSettings.TARGET_NAME, generatedName);
        }
    }

    @Override
    public final boolean openSubMenu(MenuModel menu) {
        // target is an m_2 instance. A menu that is the same object as its K field is not
        // forwarded, and the method returns false.
        androidx.appcompat.widget.m_2 menuHelper = (androidx.appcompat.widget.m_2) target;
        if (menu == menuHelper.K) {
            return false;
        }
        ((SubMenuModel) menu).item.getClass();
        // Like the getClass call just above, this throws NullPointerException if the sub menu's
        // item or target is null, before anything is forwarded.
        androidx.appcompat.widget.m_2 helper = (androidx.appcompat.widget.m_2) target;
        helper.getClass();
        androidx.appcompat.widget.m_2 menuHelperAlt = (androidx.appcompat.widget.m_2) target;
        PresenterCallback callback = menuHelperAlt.M;
        boolean result = false;
        // With no M callback set, the result is false.
        if (callback != null) {
            result = callback.openSubMenu(menu);
        }
        return result;
    }

    @Override
    public final void closeMenu(MenuModel menu, boolean allowItems) {
        boolean needsReset = menu instanceof SubMenuModel;
        // For a sub menu, its root menu is closed first, passing false. The callback then receives
        // the sub menu itself, not the root.
        if (needsReset) {
            menu.rootMenu().close(false);
        }
        androidx.appcompat.widget.m_2 menuHelper = (androidx.appcompat.widget.m_2) target;
        PresenterCallback callback = menuHelper.M;
        if (callback != null) {
            callback.closeMenu(menu, allowItems);
        }
    }

    @Override
    public final MutableConfig configBundle() {
        return (MutableConfig) target;
    }

    @Override
    public final void onModeChange(MenuModel menu) {
        // target is a Toolbar. Contributors prepare the menu unless I.e0 exists and its i()
        // returns true.
        androidx.appcompat.widget.m_2 menuHelper = ((Toolbar) target).I.e0;
        boolean overflowShowing = menuHelper != null && menuHelper.i();
        if (!overflowShowing) {
            // A CopyOnWriteArrayList iterator walks a snapshot, so contributors added or removed
            // during prepareMenu do not change this pass.
            CopyOnWriteArrayList<MenuContributor> menuProviders = (CopyOnWriteArrayList<MenuContributor>) ((Toolbar) target).r0.K;
            Iterator<MenuContributor> iterator = menuProviders.iterator();
            while (iterator.hasNext()) {
                iterator.next().prepareMenu(menu);
            }
        }
        // The Toolbar's z0 callback is told of the change whether or not the contributors ran.
        MenuCallback menuCallback = ((Toolbar) target).z0;
        if (menuCallback != null) {
            menuCallback.onModeChange(menu);
        }
    }

    @Override
    public final boolean onItemSelected(MenuModel menu, MenuItem item) {
        Toolbar toolbar = (Toolbar) target;
        // Returns false when the Toolbar has no z0 callback.
        return toolbar.z0 != null && toolbar.z0.onItemSelected(menu, item);
    }

    @Override
    public final WindowInsetsData applyInsets(View v, WindowInsetsData windowInsets) {
        CoordinatorLayout layout = (CoordinatorLayout) target;
        // Repeating the same insets changes nothing and does not request a new layout.
        if (!ObjectsEquality.equal(layout.V, windowInsets)) {
            layout.V = windowInsets;
            // W records whether the top inset is positive. Drawing stays enabled while that holds
            // or while a background is set, so the layout's own drawing is not skipped.
            boolean hasInset = windowInsets.topInset() > 0;
            layout.W = hasInset;
            boolean needsSpecial = hasInset || layout.getBackground() != null;
            layout.setWillNotDraw(!needsSpecial);
            // Children are scanned only while the insets are not consumed. The loop stops at the
            // first child that fits system windows, has a behavior, and finds the insets consumed.
            if (!windowInsets.impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                    if (ViewFlags.fitsSystemWindows(child)) {
                        ChildLayoutParams params = (ChildLayoutParams) child.getLayoutParams();
                        Object layoutBehavior = params.behavior;
                        if (layoutBehavior != null) {
                            InsetsImpl insets = windowInsets.impl;
                            boolean drawInsets = insets.isConsumed();
                            if (drawInsets) {
                                break;
                            }
                        }
                    }
                }
            }
            layout.requestLayout();
        }
        // The same insets object is returned in every case, whether or not it was stored.
        return windowInsets;
    }

    @Override
    public final boolean perform(View v) {
        ViewPager2 pager = (ViewPager2) v;
        PagerAccessibilityHelper helper = (PagerAccessibilityHelper) target;
        // The next page is one past the item shown by v. It is applied through the helper's own
        // pager, and only when that pager's c0 is true.
        int next = pager.getCurrentItem() + 1;
        ViewPager2 pager2 = helper.pager;
        if (pager2.c0) {
            pager2.b(next);
        }
        // Returns true even when c0 is false and no page change was asked for.
        return true;
    }

    @Override
    public final SchedulerSettings get() {
        // target supplies the clock via InstanceSource.get().
        InstanceSource source = (InstanceSource) target;
        TimeSource clock = (TimeSource) source.get();
        Map map = new HashMap();
        EventPriority defaultPriority = EventPriority.DEFAULT;
        BindingHolder builder = new BindingHolder(21);
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        builder.third = emptySet;
        // DEFAULT priority gets 30000 and 86400000 in the builder's first and second slots and no
        // flags.
        builder.first = 30000L;
        builder.second = 86400000L;
        Object defaultConfig = builder.build();
        map.put(defaultPriority, defaultConfig);
        EventPriority highPriority = EventPriority.HIGHEST;
        builder = new BindingHolder(21);
        emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        builder.third = emptySet;
        // HIGHEST differs from DEFAULT only in the first value, 1000.
        builder.first = 1000L;
        builder.second = 86400000L;
        Object highConfig = builder.build();
        map.put(highPriority, highConfig);
        EventPriority veryLowPriority = EventPriority.VERY_LOW;
        builder = new BindingHolder(21);
        emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        builder.third = emptySet;
        // VERY_LOW uses 86400000 for both values. Its empty flag set is replaced below by
        // NETWORK_UNMETERED and DEVICE_IDLE.
        builder.first = 86400000L;
        builder.second = 86400000L;
        Set set = new HashSet();
        ConstraintFlag networkUnmetered = ConstraintFlag.NETWORK_UNMETERED;
        ConstraintFlag deviceIdle = ConstraintFlag.DEVICE_IDLE;
        ConstraintFlag[] constraints = {networkUnmetered, deviceIdle};
        List asList = Arrays.asList(constraints);
        set.addAll(asList);
        // The flag set is wrapped as unmodifiable before it goes into the built config.
        set = Collections.unmodifiableSet(set);
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        builder.third = set;
        Object veryLowConfig = builder.build();
        map.put(veryLowPriority, veryLowConfig);
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Only three priorities are put in the map. If EventPriority has any value besides
        // DEFAULT, HIGHEST and VERY_LOW, every call throws here.
        int mapSize = map.keySet().size();
        EventPriority[] values = EventPriority.values();
        int priorityCount = values.length;
        if (mapSize < priorityCount) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map emptyMap = new HashMap();
        SchedulerSettings builder2 = new SchedulerSettings(clock, map);
        return builder2;
    }

    @Override
    public final AnalysisConfig buildConfig() {
        MutableConfig config = (MutableConfig) target;
        // Builds the AnalysisConfig from CameraConfigHolder.from applied to the held
        // MutableConfig.
        return new AnalysisConfig(CameraConfigHolder.from(config));
    }

    /**
     * Writes 0 to MODE_OPTION, overwriting any value already set.
     */
    public final void resetDefaults() {
        ((MutableConfig) target).putOption(AnalysisConfig.MODE_OPTION, 0);
    }

    /**
     * Writes 2 to FORMAT_OPTION, overwriting any value already set.
     */
    public final void applyFallbackDefaults() {
        ((MutableConfig) target).putOption(AnalysisConfig.FORMAT_OPTION, 2);
    }

    /**
     * Joins the list's elements with target, which must be a String, as the separator. An empty
     * list gives "" and a null element throws NullPointerException. Example with separator ", "
     * and ["a", 1, "b"]: "a" is appended by the first loop, and 1 moves control to the second loop
     * as its toString "1". Then "b" is appended directly, giving "a, 1, b".
     */
    public final String joinToString(AbstractList list) {
        Iterator iterator = list.iterator();
        StringBuilder sb = new StringBuilder();
        joined:
        {
            try {
                if (iterator.hasNext()) {
                    Object part = iterator.next();
                    Objects.requireNonNull(part);
                    if (part instanceof CharSequence) {
                        // Fast path while elements are CharSequences: they are appended without
                        // calling toString.
                        do {
                            ((Appendable) sb).append((CharSequence) part);
                            if (!iterator.hasNext()) {
                                break joined;
                            }
                            ((Appendable) sb).append((CharSequence) (String) target);
                            part = iterator.next();
                            Objects.requireNonNull(part);
                        } while (part instanceof CharSequence);
                    }
                    parts:
                    while (true) {
                        // A non-CharSequence element is appended through toString. The inner loop
                        // goes back to direct appends while the following elements are
                        // CharSequences.
                        CharSequence text = part.toString();
                        while (true) {
                            ((Appendable) sb).append(text);
                            if (!iterator.hasNext()) {
                                break parts;
                            }
                            ((Appendable) sb).append((CharSequence) (String) target);
                            part = iterator.next();
                            Objects.requireNonNull(part);
                            if (!(part instanceof CharSequence)) {
                                break;
                            }
                            text = (CharSequence) part;
                        }
                    }
                }
            } catch (IOException e) {
                // Appendable.append declares IOException, but a StringBuilder does not throw it,
                // so reaching here is reported as an AssertionError.
                throw new AssertionError(e);
            }
        }
        return sb.toString();
    }

    public AppDelegate(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // From API level 25, the URIs and description go into InputContentInfoImpl. Older levels
        // keep them in a BindingHolder built with mode 13.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoImpl(uri, clipDescription, uri2);
        } else {
            this.target = new BindingHolder(uri, clipDescription, uri2, 13);
        }
    }
}

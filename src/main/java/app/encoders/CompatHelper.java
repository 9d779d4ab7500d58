/*
 * Bundles many small interface implementations into one class, where the int kind field picks what
 * apply, get and mapText do, and the camera-control overrides either do nothing or return ready
 * results. Static helpers look up the photo-picker activities, map a media request to a MIME type,
 * and check picker availability by SDK level. Another static helper deletes text around the cursor
 * so that emoji spans and surrogate pairs are removed whole. apply turns a compression request
 * into a JPEG packet for kind 4, or JPEG bytes back into an image packet for kind 5. selectModule
 * compares a local and a remote version read through whatever VersionSource it is given.
 */
package app.encoders;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.util.Size;
import android.view.inputmethod.InputConnection;

import androidx.activity.ComponentActivity;
import androidx.camera.core.ImageProcessingUtil;
import androidx.emoji2.text.EmojiSpan;

import app.camera.CaptureControl;
import app.camera.EmptyCaptureResult;
import app.camera.OptionsContainer;
import app.camera.SessionSettings;
import app.capture.CapturedImage;
import app.capture.ClosableImageReader;
import app.capture.FocusRequest;
import app.capture.ForwardingImage;
import kotlin.jvm.internal.Intrinsics;
import app.concurrent.CompletedRequest;
import app.defaults.DefaultInstance;
import app.encoding.Transformer;
import app.errors.UnmatchedTypeException;
import app.focus.FocusResult;
import app.image.BitmapFormats;
import app.image.CompressRequest;
import app.inject.InstanceSupplier;
import app.media.AnyMediaType;
import app.media.ImageOnlyType;
import app.media.MediaType;
import app.metadata.ExifData;
import app.modules.ModuleLoader;
import app.modules.ModuleSelection;
import app.modules.SelectionPolicy;
import app.modules.VersionSource;
import app.providers.TextMapper;
import app.readers.ImageReaderFactory;
import app.sdk.ExtensionVersions;
import app.state.ControlState;
import app.support.ReadyFutures;
import app.text.Line;
import app.text.TextBlock;
import app.ui.tasks.ImagePacket;
import tasks.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public final class CompatHelper implements CaptureControl, TextMapper, InstanceSupplier, VersionSource, SelectionPolicy, Transformer, CompatCallback {

    /**
     * Shared instance with kind 0. It stays null until ensureInstance runs.
     */
    public static CompatHelper INSTANCE;
    /**
     * apply branches on 4 and 5, get on 15 and mapText on 0. Any other value takes each method's
     * default path.
     */
    public int kind;

    public CompatHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Looks up an activity for the first picker intent action and returns whatever resolveActivity
     * yields, which is null when nothing matches. A null activity fails the parameter check before
     * the lookup.
     */
    public static ResolveInfo resolveGooglePicker(ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        return activity.getPackageManager().resolveActivity(new Intent("com.google.android.gms.provider.action.PICK_IMAGES"), 1114112);
    }

    /**
     * Same lookup as resolveGooglePicker, but for the androidx picker action.
     */
    public static ResolveInfo resolveAndroidxPicker(ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        return activity.getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112);
    }

    public static String getMimeType(MediaType pickVisualMediaRequest) {
        Intrinsics.checkNotNullParameter(pickVisualMediaRequest, "input");
        String mimeType = null;
        if (pickVisualMediaRequest instanceof ImageOnlyType) {
            mimeType = "image/*";
        } else if (!(pickVisualMediaRequest instanceof AnyMediaType)) {
            throw new UnmatchedTypeException();
        }

        return mimeType;
    }

    /**
     * Deletes up to before units ahead of the cursor and up to after units behind it. It does this
     * only when the range touches at least one EmojiSpan, and returns true only in that case. With
     * inCodePoints the counts are code points, and a surrogate pair counts once; otherwise they
     * are chars. A null editable or connection, a negative count, a selection that is not a single
     * cursor, or an unpaired surrogate in the walked text returns false without editing.
     */
    public static boolean deleteSurroundingCodePoints(InputConnection inputConnection, Editable editable, int before, int after, boolean inCodePoints) {
        if (editable == null || inputConnection == null) {
            return false;
        } else if (before < 0 || after < 0) {
            return false;
        } else {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // The expression is 0 only for a collapsed cursor with both ends set and equal. A
            // ranged selection or a missing selection returns false.
            if ((selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd ? 0 : 1) != 0) {
                return false;
            } else {
                int last;
                if (inCodePoints) {
                    // Walks left from the cursor, consuming a pair as one code point. Example: in
                    // text a😀 with the cursor at 3 and before 1, the walk visits the low surrogate
                    // at 2 (which sets stop), then the high surrogate at 1, and ends with start 1.
                    int start = selectionStart;
                    int codePointsBeforeCount = Math.max(before, 0);
                    int length = editable.length();
                    if (start >= 0 && length >= start && codePointsBeforeCount >= 0) {
                        // stop is set after a low surrogate while its high surrogate is still expected
                        boolean stop = false;
                        while (true) {
                            if (codePointsBeforeCount == 0) {
                                break;
                            }

                            --start;
                            if (start < 0) {
                                // Running off the start of the text clamps to 0, unless a low
                                // surrogate is still waiting for its high half, which counts as
                                // malformed.
                                start = stop ? -1 : 0;
                                break;
                            }

                            char character = editable.charAt(start);
                            if (stop) {
                                if (!Character.isHighSurrogate(character)) {
                                    // A low surrogate with no high surrogate just before it is
                                    // malformed, so the backward walk gives up.
                                    start = -1;
                                    break;
                                }

                                stop = false;
                                --codePointsBeforeCount;
                            } else if (!Character.isSurrogate(character)) {
                                --codePointsBeforeCount;
                            } else {
                                if (Character.isHighSurrogate(character)) {
                                    // Walking left, a high surrogate may only follow its low half.
                                    // Meeting one first means it is unpaired.
                                    start = -1;
                                    break;
                                }

                                stop = true;
                            }
                        }
                    } else {
                        start = -1;
                    }

                    // Walks right from the cursor in the same way, with the surrogate roles
                    // swapped. selectionEnd advances by one for each char visited.
                    int codePointsAfterCount = Math.max(after, 0);
                    last = editable.length();
                    if (selectionEnd >= 0 && last >= selectionEnd && codePointsAfterCount >= 0) {
                        boolean stop = false;

                        while (true) {
                            if (codePointsAfterCount == 0) {
                                last = selectionEnd;
                                break;
                            }

                            int cursorPosition = selectionEnd;
                            // Reaching the end of the text clamps the range there, unless the low
                            // half of a high surrogate is still expected.
                            if (selectionEnd >= last) {
                                last = selectionEnd;
                                if (!stop) {
                                    break;
                                }

                                last = -1;
                                break;
                            }

                            char character = editable.charAt(cursorPosition);
                            if (stop) {
                                if (!Character.isLowSurrogate(character)) {
                                    last = -1;
                                    break;
                                }

                                stop = false;
                                --codePointsAfterCount;
                            } else if (!Character.isSurrogate(character)) {
                                stop = false;
                                --codePointsAfterCount;
                            } else {
                                if (Character.isLowSurrogate(character)) {
                                    last = -1;
                                    break;
                                }

                                stop = true;
                            }

                            ++selectionEnd;
                        }
                    } else {
                        last = -1;
                    }

                    // If either walk returns -1, the whole request is rejected instead of deleting
                    // part of the range.
                    selectionStart = start;
                    selectionEnd = last;
                    if (start == -1) {
                        return false;
                    }

                    if (last == -1) {
                        return false;
                    }
                } else {
                    // Char mode only clamps the offsets. Cursor 2 with before 5 and after 1 in a
                    // 3-char text gives the range 0 to 3.
                    selectionStart = Math.max(selectionStart - before, 0);
                    selectionEnd = Math.min(selectionEnd + after, editable.length());
                }

                // If no EmojiSpan overlaps the range, the method returns false and the text is
                // left untouched.
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    EmojiSpan[] spanWatcher = spans;
                    int length = spans.length;

                    // Widens the range to cover each overlapping span fully, reusing last and
                    // after as the span bounds. Example: range 3 to 4 with a span from 2 to 6
                    // becomes 2 to 6.
                    for (int index = 0; index < length; ++index) {
                        EmojiSpan span = spanWatcher[index];
                        last = editable.getSpanStart(span);
                        after = editable.getSpanEnd(span);
                        selectionStart = Math.min(last, selectionStart);
                        selectionEnd = Math.max(after, selectionEnd);
                    }

                    selectionStart = Math.max(selectionStart, 0);
                    selectionEnd = Math.min(selectionEnd, editable.length());
                    // The range is clamped to the text length first, then the delete runs inside a
                    // batch edit on the connection.
                    inputConnection.beginBatchEdit();
                    editable.delete(selectionStart, selectionEnd);
                    inputConnection.endBatchEdit();
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * API 33 and up report true. API 30 to 32 also need extension version 2 or later. Older levels
     * report false.
     */
    public static boolean isPhotoPickerAvailable() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        } else {
            return Build.VERSION.SDK_INT >= 30 && ExtensionVersions.current() >= 2;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance. Later calls
     * keep the existing one.
     */
    public static synchronized void ensureInstance() {
        if (CompatHelper.INSTANCE == null) {
            CompatHelper.INSTANCE = new CompatHelper(0);
        }
    }

    /**
     * Dispatches on kind. Kind 4 compresses a bitmap packet to JPEG bytes, and kind 5 decodes JPEG
     * bytes into an image packet. Every other kind, 19 included, returns the input cast to byte[],
     * so any other input type throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 4:
                CompressRequest request = (CompressRequest) o;
                ImagePacket packet = request.packet;
                // Compresses at request.quality into memory. The new packet keeps the source exif,
                // size, crop rect, rotation, transform and capture info.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ((Bitmap) packet.data).compress(Bitmap.CompressFormat.JPEG, request.quality, byteArrayOutputStream);
                byte[] data = byteArrayOutputStream.toByteArray();
                ExifData exif = packet.exif;
                // A packet without exif throws here, before any packet is built.
                Objects.requireNonNull(exif);

                // 4101 is the JPEG_R image format, 256 plain JPEG
                int format;
                if (Build.VERSION.SDK_INT >= 34 && BitmapFormats.isUltraHdr((Bitmap) packet.data)) {
                    format = 4101;
                } else {
                    format = 256;
                }

                return ImagePacket.fromBytes(data, exif, format, packet.size, packet.cropRect, packet.rotationDegrees, packet.transform, packet.captureInfo);
            case 5:
                ImagePacket jpegPacket = (ImagePacket) o;
                // The temporary reader is sized from the packet's width and height, used for one
                // conversion, then closed before the result is checked.
                ClosableImageReader reader = new ClosableImageReader(ImageReaderFactory.newInstance(jpegPacket.size.getWidth(), jpegPacket.size.getHeight(), 256, 2));
                CapturedImage image = ImageProcessingUtil.convertJpegBytesToImage(reader, (byte[]) jpegPacket.data);
                reader.safeClose();
                Objects.requireNonNull(image);

                ExifData jpegExif = jpegPacket.exif;
                Objects.requireNonNull(jpegExif);

                ForwardingImage forwardingImage = (ForwardingImage) image;
                // The new packet takes its size from the decoded image, not from the source
                // packet. The other metadata is copied across.
                return ImagePacket.fromImage(image, jpegExif, new Size(forwardingImage.width(), forwardingImage.height()), jpegPacket.cropRect, jpegPacket.rotationDegrees, jpegPacket.transform, jpegPacket.captureInfo);
            case 19:
                return (byte[]) o;
            default:
                return (byte[]) o;
        }
    }


    @Override
    public void addSettings(SessionSettings settings) {

    }

    /**
     * Returns a ready request holding an EmptyCaptureResult, whatever the arguments are.
     */
    @Override
    public CompletedRequest submitCapture(int i, int i2) {
        return ReadyFutures.of(new EmptyCaptureResult());
    }


    /**
     * Returns null, so callers get no options container from this object.
     */
    @Override
    public OptionsContainer getOptions() {
        return null;
    }

    /**
     * Delegates to ModuleLoader. selectModule reaches this method through the VersionSource passed
     * to it.
     */
    @Override
    public int getLocalVersion(Context context, String str) {
        return ModuleLoader.localVersion(context, str);
    }

    /**
     * Builds a new Rect on each call, with all edges zero.
     */
    @Override
    public Rect getCropRect() {
        return new Rect();
    }

    @Override
    public void clearSettings() {

    }

    /**
     * Kind 15 supplies a TaskExecutor over a single-thread executor, and a new one is created on
     * every call. Any other kind supplies DefaultInstance(1).
     */
    @Override
    public Object get() {
        if (this.kind != 15) {
            return new DefaultInstance(1);
        } else {
            return new TaskExecutor(Executors.newSingleThreadExecutor());
        }
    }

    /**
     * Kind 0 reads the input as a TextBlock and any other kind reads it as a Line. A null text
     * maps to the empty string, so the result is never null.
     */
    @Override
    public Object mapText(Object j) {
        String str1;
        switch (this.kind) {
            case 0:
                TextBlock k = (TextBlock) j;
                if (k.text != null) {
                    str1 = k.text;
                } else {
                    str1 = "";
                }
                break;
            default:
                Line line = (Line) j;
                if (line.text != null) {
                    str1 = line.text;
                } else {
                    str1 = "";
                }
                break;
        }

        return str1;
    }

    @Override
    public void setMode(int i2) {

    }

    @Override
    public void applyState(ControlState state) {

    }

    @Override
    public void setValue(int i, Object obj) {

    }

    /**
     * choice is 0 when both versions are 0, -1 when local is at least remote, and 1 when remote is
     * newer. Example: local 3 and remote 5 give 1; local 5 and remote 5 give -1; local 0 and
     * remote 0 give 0. The remote lookup is always made with true.
     */
    @Override
    public ModuleSelection selectModule(Context context, String str, VersionSource source) {
        ModuleSelection selection = new ModuleSelection();
        selection.localVersion = source.getLocalVersion(context, str);
        selection.remoteVersion = source.getRemoteVersion(context, str, true);
        int i2 = selection.localVersion;
        if (i2 != 0 || selection.remoteVersion != 0) {
            if (i2 >= selection.remoteVersion) {
                selection.choice = -1;
            } else {
                selection.choice = 1;
            }
            return selection;
        }
        selection.choice = 0;
        return selection;
    }

    /**
     * Returns a ready request holding an empty list, whatever requests are passed.
     */
    @Override
    public CompletedRequest submitRequests(List list, int i, int i2) {
        return ReadyFutures.of(Collections.emptyList());
    }

    /**
     * Delegates to ModuleLoader, passing the flag through unchanged.
     */
    @Override
    public int getRemoteVersion(Context context, String str, boolean z) {
        return ModuleLoader.remoteVersion(context, str, z);
    }

    @Override
    public void addOptions(OptionsContainer container) {

    }

    /**
     * Returns a ready request holding null for either flag value.
     */
    @Override
    public CompletedRequest setEnabled(boolean z) {
        return ReadyFutures.of(null);
    }

    @Override
    public void clearOptions() {

    }

    /**
     * Always returns a ready FocusResult built from false.
     */
    @Override
    public CompletedRequest startFocus(FocusRequest request) {
        return ReadyFutures.of(new FocusResult(false));
    }

    public CompatHelper(int kind, int variant) {
        // Only these kinds are kept; any other kind falls back to 1.
        this(kind == 2 || kind == 11 || kind == 12 || kind == 14 || kind == 21 || kind == 22 || kind == 23 ? kind : 1);
    }

}

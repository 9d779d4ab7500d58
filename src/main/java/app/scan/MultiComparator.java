/*
 * Orders objects in one of three ways, chosen by kind: 0 compares Size values by pixel area, 1
 * compares CaptureRequestItem values by their key, and any other value compares byte arrays by
 * length and then byte by byte.
 */
package app.scan;

import android.util.Size;

import java.util.Comparator;

import camera.CameraConfigHolder;
import camera.CaptureRequestItem;

public final class MultiComparator implements Comparator {

    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                // Each area is computed as a long, so width times height cannot overflow int, and
                // signum turns the difference into -1, 0 or 1; for example, 1920x1080 (2073600)
                // against 1280x720 (921600) returns 1.
                return Long.signum(
                        ((long) ((Size) o1).getWidth()) * ((Size) o1).getHeight() -
                                ((long) ((Size) o2).getWidth()) * ((Size) o2).getHeight());
            case 1:
                MultiComparator holderComparator = CameraConfigHolder.comparator;
                return ((CaptureRequestItem) o1).key.compareTo(((CaptureRequestItem) o2).key);
            default:
                // first by length
                if (((byte[]) o1).length != ((byte[]) o2).length) {
                    // A shorter array always sorts first, whatever its contents; for example,
                    // length 3 against length 5 returns -2.
                    return ((byte[]) o1).length - ((byte[]) o2).length;
                }
                // then by bytes
                for (int j = 0; j < ((byte[]) o1).length; j++) {
                    // Java bytes are signed, so a byte of -1 sorts before a byte of 1.
                    int b1 = ((byte[]) o1)[j];
                    int b2 = ((byte[]) o2)[j];
                    if (b1 != b2) {
                        return b1 - b2;
                    }
                }
                return 0;
        }
    }
}

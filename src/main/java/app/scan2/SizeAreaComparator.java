/*
 * Orders sizes by pixel area, largest first. Comparing 1920x1080 (2,073,600) with 1280x720
 * (921,600) returns -1, so the larger size sorts ahead. Equal areas return 0.
 */
package app.scan2;

import android.util.Size;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SizeAreaComparator extends Lambda<Integer> implements Function2<Size, Size, Integer> {
    public static final SizeAreaComparator instance = new SizeAreaComparator();

    public SizeAreaComparator() {
        super(2);
    }

    @Override
    public final Integer invoke(Size size, Size size2) {
        int area2 = size2.getHeight() * size2.getWidth();
        int area = size.getHeight() * size.getWidth();
        return area2 < area ? -1 : area2 == area ? 0 : 1;
    }
}

/*
 * Presents an ArrayBackedMap's entries as an immutable list by reading the map's interleaved
 * key-and-value array on demand. Size and contents therefore follow the map's current entryCount.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Checks;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends BaseImmutableList {
    public final ArrayBackedMap source;
    public EntryListView(ArrayBackedMap source) {
        this.source = source;
    }

    /**
     * Entry i sits at slots 2i and 2i+1, so index 2 reads slots 4 and 5. Each call builds a new
     * immutable entry, and a null key or value throws.
     */
    @Override
    public final Object get(int index) {
        ArrayBackedMap source = this.source;
        Checks.checkElementIndex(index, source.entryCount);
        int keyIndex = index + index;
        Object key = source.keysAndValues[keyIndex];
        Objects.requireNonNull(key);
        Object value = source.keysAndValues[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.source.entryCount;
    }
}

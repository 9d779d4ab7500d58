/*
 * Views the keys of a multimap whose map sends each key to a collection of values. Lookups,
 * equality and hashing go straight to the map's key set, while removing a key also empties its
 * collection.
 */
package app.encoders;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapKeySetView extends KeySetBase {

    public final MultimapBase owner;
    public final Map map;
    public MultimapKeySetView(MultimapBase owner, Map map) {
        this.owner = owner;
        // Calling getClass on a null map throws, so construction fails before the field is set.
        map.getClass();
        this.map = map;
    }

    public final boolean containsKey(Object o) {
        return this.map.containsKey(o);
    }

    public final boolean isMapEmpty() {
        return this.map.isEmpty();
    }

    /**
     * Removes keys one at a time through KeySetIterator.remove instead of clearing the map
     * directly.
     */
    @Override
    public final void clear() {
        Iterator iterator = iterator();
        while (true) {
            KeySetIterator it2 = (KeySetIterator) iterator;
            if (!it2.hasNext()) {
                return;
            }
            it2.next();
            it2.remove();
        }
    }

    @Override
    public final boolean contains(Object o) {
        return containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    public final int mapSize() {
        return this.map.size();
    }

    /**
     * Equality and hash follow the map's key set, so this view equals any set with the same keys.
     */
    @Override
    public final boolean equals(Object object) {
        return this == object || this.map.keySet().equals(object);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return isMapEmpty();
    }

    /**
     * Iterates over the map's entries, handing KeySetIterator both this view and the entry
     * iterator.
     */
    @Override
    public final Iterator iterator() {
        Iterator iterator = this.map.entrySet().iterator();
        return new KeySetIterator(this, iterator);
    }

    /**
     * Removes the key and clears its collection. It returns true only if that collection held
     * values, so a key mapped to an empty collection is removed but still reports false.
     */
    @Override
    public final boolean remove(Object o) {
        Collection collection = (Collection) this.map.remove(o);
        boolean z = false;
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            this.owner.getClass();
            if (size > 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int size() {
        return mapSize();
    }

}

/*
 * Holds a value that reads through to a delegate once one is set, and keeps a map from each added
 * source to a wrapper that pairs it with its observer. f and g walk every wrapper in that map,
 * calling a on each in f and, in g, passing each wrapper to h on its field I. addSource appends a
 * new entry by hand to the map's linked list and calls a on the new wrapper at once only when the
 * counter c is positive.
 */
package app.scan;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.z_2;

import java.util.Map;

import p.c_2;
import p.e_2;
import p.g_2;

public final class DelegatingLiveData extends b0_2 {
    public final Object initialValue;
    public final g_2 sources = new g_2();
    /**
     * While this is null, d returns initialValue instead.
     */
    public z_2 delegate;


    public DelegatingLiveData(Object object) {
        this.initialValue = object;
    }

    @Override
    public final Object d() {
        z_2 liveData = this.delegate;
        return liveData == null ? this.initialValue : liveData.d();
    }

    @Override
    public final void f() {
        e_2 iterator = (e_2) this.sources.iterator();
        while (iterator.hasNext()) {
            a0_2 source = (a0_2) ((Map.Entry) iterator.next()).getValue();
            source.a();
        }
    }

    @Override
    public final void g() {
        e_2 iterator = (e_2) this.sources.iterator();
        while (iterator.hasNext()) {
            a0_2 source = (a0_2) ((Map.Entry) iterator.next()).getValue();
            source.I.h(source);
        }
    }

    public final void addSource(b0_2 source, SourceObserver sourceObserver) {
        if (source == null) {
            throw new NullPointerException("source cannot be null");
        }
        // Built before the lookup but stored only when no entry exists for this source yet.
        a0_2 source2 = new a0_2(source, sourceObserver);
        g_2 map = this.sources;
        // A null result means the source is not yet registered; otherwise the entry's J holds the
        // wrapper stored earlier.
        c_2 entry = map.b(source);
        Object previous = null;
        if (entry != null) {
            previous = entry.J;
        } else {
            // Appends at the tail: the first entry becomes head I, a later one is linked after the
            // old tail J through K and L, and the size L grows by one.
            c_2 entry2 = new c_2(source, source2);
            map.L++;
            c_2 entry3 = map.J;
            if (entry3 == null) {
                map.I = entry2;
            } else {
                entry3.K = entry2;
                entry2.L = entry3;
            }
            map.J = entry2;
        }
        a0_2 source3 = (a0_2) previous;
        // Adding the same source again is allowed only with the same observer, and then returns
        // without any change.
        if (source3 != null && source3.J != sourceObserver) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (source3 != null) {
            return;
        }
        // When c is zero the new wrapper's a is not called here; the next f calls it along with
        // all the others.
        boolean z = this.c > 0;
        if (z) {
            source2.a();
        }
    }
}

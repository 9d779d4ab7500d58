/*
 * Reads a cursor into rowsById, grouping Row objects by the long id in column 0. Each Row is built
 * from the string columns 1 and 2. map returns null, so callers read the result from the map they
 * supplied.
 */
package app.mlkit;

import android.database.Cursor;

import app.data.Row;
import app.data.RowMapper;
import app.data.TableColumns;
import app.encoding.Encoding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.capture.CaptureUtils;

public final class CursorRowMapper implements RowMapper {
    public final Map rowsById;

    public CursorRowMapper(Set set) {
        HashMap hashMap = new HashMap();
        this.rowsById = hashMap;
        new HashMap();
        Iterator it = set.iterator();
        if (it.hasNext()) {
            CaptureUtils.assertNullObject(it.next());
            throw null;
        }
    }

    /**
     * The given map is filled in place by map.
     */
    public CursorRowMapper(HashMap hashMap) {
        this.rowsById = hashMap;
    }

    @Override
    public final Object map(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = TableColumns.ENCODING;
        // Reads from the cursor's current position to its end. A fresh cursor starts before the
        // first row, so every row is read.
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Long valueOf = Long.valueOf(j);
            Map map = this.rowsById;
            // For example, rows (5,a,b), (5,c,d) and (7,e,f) give {5: {Row(a,b), Row(c,d)}, 7:
            // {Row(e,f)}}.
            Set set = (Set) map.get(valueOf);
            if (set == null) {
                set = new HashSet();
                // j is boxed to a Long, the same key type as the lookup above, so later rows with
                // that id find this set.
                map.put(j, set);
            }
            set.add(new Row(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}

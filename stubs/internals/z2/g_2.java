/*
 * Stand-in for datatransport's SQLiteEventStore, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package z2;

public class g_2 {
    public android.database.sqlite.SQLiteDatabase b() {
        return null;
    }

    public static Object j(android.database.Cursor cursor, Object function) {
        return java.util.Collections.emptyList();
    }
}

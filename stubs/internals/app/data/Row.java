/*
 * Stand-in for SQLiteEventStore.Metadata of the datatransport runtime (transport-runtime), which it
 * keeps to itself, under the name the SDK's build gave it; only the members that
 * app/mlkit/CursorRowMapper calls. Compile-only: nothing runs it.
 */
package app.data;

public final class Row {
    public Row(String key, String value) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Stand-in for SQLiteEventStore.Function of the datatransport runtime (transport-runtime), which it
 * keeps to itself, under the name the SDK's build gave it; only the members that
 * app/mlkit/CursorRowMapper calls. Compile-only: nothing runs it.
 */
package app.data;

public interface RowMapper {
    Object map(Object input);
}

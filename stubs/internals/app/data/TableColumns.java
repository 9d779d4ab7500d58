/*
 * Stand-in for the protobuf encoding constant of SQLiteEventStore of the datatransport runtime
 * (transport-runtime), which it keeps to itself, under the name the SDK's build gave it; only the
 * members that app/mlkit/CursorRowMapper calls. Compile-only: nothing runs it.
 */
package app.data;

import app.encoding.Encoding;

public final class TableColumns {
    public static Encoding ENCODING;
}

/*
 * Stand-in for a library's map-entry consumer, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package entries;

public interface EntryConsumer {
    void onEntry(app.ui.tasks.KeyType key, java.util.Map.Entry entry);
}

/*
 * Joins Listener and EventListener without adding members, so one object can be passed wherever
 * either type is expected.
 */
package app.listener;

import app.event.EventListener;

public interface CombinedListener extends Listener, EventListener {
}

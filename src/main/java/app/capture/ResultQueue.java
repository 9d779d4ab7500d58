/*
 * Contract for queuing timestamped flash states and clearing everything queued.
 */
package app.capture;

public interface ResultQueue {
    void enqueue(long timestamp, FlashState flashState);

    void clear();
}

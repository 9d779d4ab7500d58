/*
 * Holds one j5.b_2, set at construction and never reassigned.
 */
package app.wrapper;

public final class ServiceHolder {
    public ServiceHolder(j5.b_2 config) {
        this.config = config;
    }

    public final j5.b_2 config;
}

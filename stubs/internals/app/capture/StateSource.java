/*
 * Stand-in for an internal camera-state type of the SDK's build, under the name that build gave it;
 * InsetsHandler's merged lambdas only cast to it. Nothing in the app creates one.
 */
package app.capture;

public interface StateSource {
}

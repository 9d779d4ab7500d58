/*
 * Stand-in for a library's single-method value function (an internal interface of the SDK's build,
 * under the name that build gave it); InsetsHandler's merged lambdas implement it. Only the member
 * that the copied code calls.
 */
package app.docviewer;

public interface ValueTransform {
    Object apply(Object value);
}

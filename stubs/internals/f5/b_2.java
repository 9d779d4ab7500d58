/*
 * Stand-in for firebase-encoders' EncodingException, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package f5;

public class b_2 extends RuntimeException {
}

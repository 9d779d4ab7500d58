/*
 * Stand-in for Kotlin's NoWhenBranchMatchedException, under the name the SDK's build gave it;
 * app/encoders/CompatHelper throws it.
 */
package app.errors;

public final class UnmatchedTypeException extends kotlin.NoWhenBranchMatchedException {
}

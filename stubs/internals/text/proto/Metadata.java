/*
 * Stand-in for a generated protobuf-lite message type of ML Kit's bundled text recognition that the
 * copies in this package name but the tree does not hold, under the name the SDK's build gave it;
 * only the members they call. Compile-only: nothing runs it.
 */
package text.proto;

public final class Metadata {
}

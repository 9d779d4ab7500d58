/*
 * Stand-in for Guava's Maps.KeySet as ML Kit shades it, under the name the SDK's build gave it;
 * only the members that the copies in app/encoders call. Compile-only: nothing runs it.
 */
package app.encoders;

import java.util.AbstractSet;

public abstract class KeySetBase extends AbstractSet {
}

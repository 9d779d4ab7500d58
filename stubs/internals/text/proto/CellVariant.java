/*
 * Stand-in for a marker type of ML Kit's bundled text recognition that selects a FieldWrapper
 * constructor (like OneofBase), under the name the SDK's build gave it. Compile-only.
 */
package text.proto;

public abstract class CellVariant {
}

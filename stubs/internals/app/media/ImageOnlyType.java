/*
 * Stand-in for activity's ActivityResultContracts.PickVisualMedia.ImageOnly, under the name the
 * SDK's build gave it; app/encoders/CompatHelper tests for it. Compile-only: nothing runs it.
 */
package app.media;

public final class ImageOnlyType implements MediaType {
}

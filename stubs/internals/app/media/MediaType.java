/*
 * Stand-in for activity's ActivityResultContracts.PickVisualMedia.VisualMediaType, under the name
 * the SDK's build gave it; app/encoders/CompatHelper tests its kinds. Compile-only: nothing runs it.
 */
package app.media;

public interface MediaType {
}

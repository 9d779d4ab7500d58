package text.proto;

// Marker type used only to select a FieldWrapper constructor.
public abstract class OneofBase {
}

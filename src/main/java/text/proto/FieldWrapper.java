/*
 * Extends qi with one constructor per message type, and each constructor passes that type's shared
 * default instance to super. Callers pick the type by argument type or by a kind number, as
 * Document, Element, Entity, Flag and Settings do from their i methods.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.qi;

// The parameters only select which message's default instance backs this builder.
public final class FieldWrapper extends qi {
    public FieldWrapper() {
        super(Document.getDefaultInstance());
    }

    public FieldWrapper(int unused) {
        // Flag's new FieldWrapper(0) lands here, because an int argument matches this
        // one-parameter overload.
        super(Flag.getDefaultInstance());
    }

    public FieldWrapper(int kind, int unused) {
        // Only kind 3 picks Counter; any other int, such as 4 or 0, falls back to Marker.
        super((kind == 3 ? Counter.getDefaultInstance() : Marker.getDefaultInstance()));
    }

    public FieldWrapper(int kind, Object unused) {
        // Only kind 8 picks Tag; every other kind gives Badge.
        super((kind == 8 ? Tag.getDefaultInstance() : Badge.getDefaultInstance()));
    }

    public FieldWrapper(int kind, MemoVariant unused) {
        // Only kind 14 picks Remark; any other kind, for example 13, gives Note.
        super((kind == 14 ? Remark.getDefaultInstance() : Note.getDefaultInstance()));
    }

    public FieldWrapper(Object unused) {
        super(Text.getDefaultInstance());
    }

    public FieldWrapper(SpanVariant unused) {
        super(Span.getDefaultInstance());
    }

    public FieldWrapper(ElementVariant unused) {
        super(Element.getDefaultInstance());
    }

    public FieldWrapper(PointVariant unused) {
        super(Point.getDefaultInstance());
    }

    public FieldWrapper(StampVariant unused) {
        super(Stamp.getDefaultInstance());
    }

    public FieldWrapper(HintVariant unused) {
        super(Hint.getDefaultInstance());
    }

    public FieldWrapper(TallyVariant unused) {
        super(Tally.getDefaultInstance());
    }

    public FieldWrapper(GridVariant unused) {
        super(Grid.getDefaultInstance());
    }

    public FieldWrapper(MarkVariant unused) {
        super(Mark.getDefaultInstance());
    }

    public FieldWrapper(SettingsVariant unused) {
        super(Settings.getDefaultInstance());
    }

    public FieldWrapper(EntityVariant unused) {
        super(Entity.getDefaultInstance());
    }

    public FieldWrapper(PreferencesVariant unused) {
        super(Preferences.getDefaultInstance());
    }

    public FieldWrapper(CellVariant unused) {
        super(Cell.getDefaultInstance());
    }

    public FieldWrapper(OneofBase unused) {
        super(Shape.getDefaultInstance());
    }
}

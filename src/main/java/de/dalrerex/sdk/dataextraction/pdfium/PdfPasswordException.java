package de.dalrerex.sdk.dataextraction.pdfium;

import androidx.annotation.Keep;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PdfPasswordException extends IOException {
    public PdfPasswordException() {
        this(null, 1, null);
    }

    public PdfPasswordException(String msg) {
        super(msg);
    }

    /**
     * When bit 0 of mask is set, msg counts as omitted and the message is null.
     */
    public PdfPasswordException(String msg, int mask, DefaultConstructorMarker defaultArgsMarker) {
        this((mask & 1) != 0 ? null : msg);
    }
}

/*
 * Mutable pair of a page number and its bytes; null bytes are rejected in both the constructor and
 * setBytes.
 */
package de.dalrerex.sdk.dataextraction;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WorkerOCRItem {
    private byte[] bytes;
    private int page;

    public WorkerOCRItem(int page, byte[] bytes) {
        Intrinsics.checkNotNull(bytes, "bytes");
        this.page = page;
        // Stored by reference, not copied, so changes to the caller's array show through getBytes.
        this.bytes = bytes;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setBytes(byte[] bytes) {
        Intrinsics.checkNotNull(bytes, "<set-?>");
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final int getPage() {
        return this.page;
    }
}

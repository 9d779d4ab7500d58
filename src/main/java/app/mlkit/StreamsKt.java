/*
 * Kotlin-style helpers. One attaches a suppressed exception, one rebuilds a Result failure, and
 * one reads a whole InputStream into a byte array in 8192-byte chunks. None of them closes the
 * stream.
 */
package app.mlkit;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamsKt {
    public static final void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when given itself, so
        // self-suppression is skipped.
        if ($this$addSuppressed != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed($this$addSuppressed, exception);
        }
    }

    public static final Object unwrap(Object obj) {
        // A Failure is rebuilt from its exception. Any other value comes back unchanged.
        return obj instanceof Failure ? ResultKt.createFailure(((Failure) obj).exception) : obj;
    }

    public static void copyTo(InputStream inputStream, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        byte[] bArr = new byte[8192];
        int read = inputStream.read(bArr);
        // read returns -1 only at end of stream. A read of 0 bytes writes nothing and the loop
        // reads again.
        while (read >= 0) {
            byteArrayOutputStream.write(bArr, 0, read);
            read = inputStream.read(bArr);
        }
    }

    public static final byte[] readBytes(InputStream inputStream) throws IOException {
        // The starting capacity is at least 8192, or larger when available() reports more. For
        // example, 20000 available gives 20000. available() is only an estimate, and the buffer
        // grows past it as needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
        copyTo(inputStream, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
        return byteArray;
    }
}

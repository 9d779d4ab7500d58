/*
 * Singleton that records an error code and a message through LibHelper.setLastError and returns
 * that call's result.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ErrorHandler {
   public static final ErrorHandler INSTANCE = new ErrorHandler();

   private ErrorHandler() {
   }

   public final boolean resetLastError() {
      // Codes are sent as enum ordinals, so reordering enError's constants changes every code
      // sent.
      return LibHelper.INSTANCE.setLastError(LibHelper.enError.NoError.ordinal(), "");
   }

   public final boolean setLastError(LibHelper.enError enError, String message) {
      Intrinsics.checkNotNullParameter(enError, "enError");
      Intrinsics.checkNotNullParameter(message, "message");
      return LibHelper.INSTANCE.setLastError(enError.ordinal(), message);
   }
}

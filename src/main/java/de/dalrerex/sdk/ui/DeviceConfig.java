/*
 * Singleton for one device setting: a flag that starts true and lives in a static field, so every
 * setter writes the one value all callers see.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

@Keep
public final class DeviceConfig {
   public static final DeviceConfig INSTANCE = new DeviceConfig();
   public static boolean bAutomatischAusloesen = true;

   static {
      // Runs after the field initializers, so INSTANCE exists and the flag is already true. If
      // read() fails, the class still loads and an error is logged.
      if (!INSTANCE.read()) {
         Logger.INSTANCE.error$Dalrerex_SDK_UI_release("DeviceConfig read() failed");
      }

   }

   private DeviceConfig() {
   }

   private final boolean read() {
      return LibHelper.INSTANCE.readDeviceConfig(this);
   }

   public final boolean getBAutomatischAusloesen() {
      return bAutomatischAusloesen;
   }

   public final void setBAutomatischAusloesen(boolean bAutomatischAusloesen) {
      DeviceConfig.bAutomatischAusloesen = bAutomatischAusloesen;
   }

   public final void setValues(boolean bAutomatischAusloesen) {
      DeviceConfig.bAutomatischAusloesen = bAutomatischAusloesen;
   }

   public final synchronized boolean write() {
      return LibHelper.INSTANCE.writeDeviceConfig(bAutomatischAusloesen);
   }
}

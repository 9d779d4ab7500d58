package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

@Keep
public enum ImageManager$CaptureStatus {
    UNGUELTIG, ZEICHNEN, ZU_KLEIN, PERSPEKTIVE, NAECHSTER_LOEST_AUS, AUSLOESEN, TAKE_PICTURE, PICTURE_STORED
}

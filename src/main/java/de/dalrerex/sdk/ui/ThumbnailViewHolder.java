/*
 * Caches the image, text and progress views of one thumbnail item and tints them from the
 * configured primary and secondary colours. Each colour's dark or light variant is chosen once,
 * from the view context's night mode at construction, so a later mode switch affects only holders
 * created afterwards.
 */
package de.dalrerex.sdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.dalrerex.sdk.docutainsdkshowcase.R;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView textView;
    public final CircularProgressIndicator progressIndicator;

    public ThumbnailViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.imageView);
        textView = view.findViewById(R.id.textView);
        progressIndicator = view.findViewById(R.id.progressIndicator);

        ActivityDalrerex.Companion companion = ActivityDalrerex.Companion;
        ColorConfiguration colorConfiguration =
                companion.getDocumentScannerConfiguration().getColorConfig();
        DalrerexColor colorPrimary = colorConfiguration.getColorPrimary();
        // Without a configured primary colour the indicator keeps its colour from the layout.
        if (colorPrimary != null) {
            Context context = view.getContext();
            int uiMode = context.getResources().getConfiguration().uiMode;
            // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits: uiMode 0x21 masked
            // with 0x30 gives 0x20, which is UI_MODE_NIGHT_YES, so the dark string is parsed.
            // Color.parseColor throws IllegalArgumentException for an unparseable string, which
            // escapes this constructor.
            progressIndicator.setIndicatorColor(
                    Color.parseColor((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ?
                            colorPrimary.getDark() :
                            colorPrimary.getLight()));
        }

        DalrerexColor colorSecondary = colorConfiguration.getColorSecondary();
        if (colorSecondary != null) {
            // The first matching state set wins: a selected item gets the secondary colour, and
            // any item not selected gets darker_gray.
            int statesArray[][] = {{android.R.attr.state_selected}, {-android.R.attr.state_selected}};
            Context context = view.getContext();
            int uiMode = context.getResources().getConfiguration().uiMode;
            int[] colorsArray = {
                    Color.parseColor((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ?
                            colorSecondary.getDark() :
                            colorSecondary.getLight()),
                    ContextCompat.getColor(view.getContext(), android.R.color.darker_gray)

            };
            // A tint list lets the background follow the view's selected state without the adapter
            // recolouring it on each bind.
            imageView.setBackgroundTintList(new ColorStateList(statesArray, colorsArray));
        }
    }
}

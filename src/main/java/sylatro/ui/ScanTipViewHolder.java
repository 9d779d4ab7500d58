/*
 * Caches the icon, title and subtitle views of one scan-tip row, so binding does not search the
 * view tree each time.
 */
package sylatro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.dalrerex.sdk.docutainsdkshowcase.R;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ScanTipViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set once for each row view; the adapter rewrites their content on every bind.
     */
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public ScanTipViewHolder(View view) {
        super(view);
        // Each lookup fails with an exception if the inflated layout lacks the id, instead of
        // leaving a null field.
        View foundIcon = view.findViewById(R.id.iconImageView);
        Intrinsics.checkNotNullExpressionValue(foundIcon, "itemView.findViewById(R.id.iconImageView)");
        this.icon = (ImageView) foundIcon;
        View foundTitle = view.findViewById(R.id.titleTextView);
        Intrinsics.checkNotNullExpressionValue(foundTitle, "itemView.findViewById(R.id.titleTextView)");
        this.title = (TextView) foundTitle;
        View foundSubtitle = view.findViewById(R.id.subtitleTextView);
        Intrinsics.checkNotNullExpressionValue(foundSubtitle, "itemView.findViewById(R.id.subtitleTextView)");
        this.subtitle = (TextView) foundSubtitle;
    }
}

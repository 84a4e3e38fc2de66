// Stand-in for cn.carbs.android.expandabletextview.library.ExpandableTextView (not served by Maven Central).
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows only its first lines (layout attribute etv_MaxLinesOnShrink, 2 if unset) until
 * tapped; a tap shows it whole, the next tap shrinks it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private int shrinkLines;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shrinkLines = attrs == null ? 2 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "etv_MaxLinesOnShrink", 2);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(shrinkLines);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : shrinkLines);
            }
        });
    }

    /** Shows new text, shrunk (for a recycled row whose width is known before layout). */
    public void updateForRecyclerView(CharSequence text, BufferType type, int futureTextViewWidth) {
        expanded = false;
        setMaxLines(shrinkLines);
        setText(text, type);
    }

    /** Shows new text shrunk to the given number of lines. */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int linesOnShrink) {
        shrinkLines = linesOnShrink;
        updateForRecyclerView(text, BufferType.NORMAL, futureTextViewWidth);
    }
}

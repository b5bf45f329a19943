/*
 * Shows a comment cut to maxLines lines, ending in an ellipsis and a clickable expand label; when
 * expanded it shows the full text followed by an optional collapse label. setText keeps the full
 * text in rawText and displays what getNewTextByConfig builds from it, the expanded flag and a
 * measured width. When no width is known yet, the full text is shown, and a one-shot global layout
 * listener rebuilds the text after the first layout. Tapping a label runs ExpandSpan, which
 * toggles the state and rebuilds the text; SpanTouchListener routes taps to spans because no
 * movement method is installed here.
 */
package com.eldania.forum.wedgit.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldania.forum.R;

import app.base.util.LogUtil;

public class CommentExpandTextView extends AppCompatTextView {

    private String expandText = " ...全文";
    /**
     * Empty by default, so in the expanded state the span covers nothing unless the attribute
     * supplies a label.
     */
    private String collapseText = "";
    private String expandPrefix = "";
    private String collapsePrefix = "";
    private boolean showExpandLabel = true;
    private boolean collapsible = true;
    /**
     * Kept apart from TextView's own line limit; only the truncation logic reads it.
     */
    private int maxLines = 6;
    private String ellipsis;
    private ExpandListener expandListener;
    private int collapseColor = Color.parseColor("#507DAF");
    private int expandColor = Color.parseColor("#507DAF");
    /**
     * While true, toggling still flips the state and calls the listener, but the displayed text
     * stays the same.
     */
    private boolean frozen = false;
    /**
     * -1 means no custom colour; otherwise setText reapplies this colour every time.
     */
    private int customTextColor = -1;

    public interface ExpandListener {
        void onExpand(CommentExpandTextView view);

        void onCollapse(CommentExpandTextView view);
    }

    private TextView.BufferType bufferType = TextView.BufferType.NORMAL;

    private ExpandSpan expandSpan;
    private TextPaint paint;

    private CharSequence rawText;
    private boolean expanded;

    /**
     * Line count of the full text at layoutWidth, reset to -1 on each rebuild.
     */
    private int lineCount = -1;
    private Layout cachedLayout;
    private int layoutWidth = 0;
    /**
     * Width supplied by setExpandableText, used when the view has not been measured yet.
     */
    private int fallbackWidth = 0;
    private boolean leadingNewline = false;

    public CommentExpandTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Builds the text to display. It first settles a layout width from the current layout, then
     * the view width, then fallbackWidth, each minus padding for the last two. It then lays out
     * the full text to decide whether any truncation or label is needed.
     */
    private CharSequence getNewTextByConfig () {
        if (TextUtils.isEmpty(rawText)) {
            return rawText;
        }

        cachedLayout = getLayout();
        if (cachedLayout != null) {
            layoutWidth = cachedLayout.getWidth();
        }

        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                if (fallbackWidth == 0) {
                    // With no width from any source, the full text is returned; the global layout
                    // listener rebuilds the text once the view has a size.
                    return rawText;
                }
                // For example, a fallbackWidth of 1080 with 16px padding on each side gives a
                // width of 1048.
                layoutWidth = fallbackWidth - getPaddingLeft() - getPaddingRight();
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        paint = getPaint();
        lineCount = -1;
        SpannableStringBuilder spannableStringBuilder;
        switch (getExpandState()) {
            case 0:
                // A private layout at layoutWidth counts the lines without touching the view's own
                // layout; it also becomes cachedLayout for getValidLayout below.
                cachedLayout = new DynamicLayout(rawText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
                lineCount = cachedLayout.getLineCount();

                if (lineCount <= maxLines) {
                    return rawText;
                }
                // The end offset of line maxLines - 1 (0-based), the last line that may be shown.
                int shrinkEndIndex = getValidLayout().getLineEnd(maxLines - 1);
                int lastLineStart = getValidLayout().getLineStart(maxLines - 1);
                // Reserves characters for the ellipsis and label. For example, with shrinkEndIndex
                // 120, an empty ellipsis, the default " ...全文" (6 chars) and no prefix, this gives
                // 114.
                int allowedCharCount = shrinkEndIndex -
                        lengthOf(ellipsis) -
                        (showExpandLabel ? lengthOf(expandText) + lengthOf(expandPrefix) : 0);

                // If the label would need more characters than the visible lines hold, the text is
                // cut at the line end with no ellipsis or label.
                if (allowedCharCount <= 0) {
                    return rawText.subSequence(0, shrinkEndIndex);
                }

                // When the reserve reaches back past the start of the last line, the whole last
                // line is kept. A trailing newline is dropped so the appended label does not start
                // a new line.
                if (allowedCharCount <= lastLineStart) {
                    if (rawText.subSequence(lastLineStart, shrinkEndIndex).toString().endsWith("\n")) {
                        allowedCharCount = shrinkEndIndex - 1;
                    } else {
                        allowedCharCount = shrinkEndIndex;
                    }
                } else {
                    // Width left on the last line after the kept characters. The measured width is
                    // rounded to whole pixels.
                    float widthOfAllChars = getValidLayout().getWidth();
                    double sumWidth = paint.measureText(rawText.subSequence(lastLineStart, allowedCharCount).toString()) + 0.5;
                    float restWidth = widthOfAllChars - (int)sumWidth;
                    String collapseStr = nonNull(ellipsis);
                    if (showExpandLabel) {
                        collapseStr += nonNull(expandText)
                                + nonNull(expandPrefix);
                    }
                    float collapseStrWidth = paint.measureText(collapseStr);

                    if (!(restWidth > collapseStrWidth)) {
                        // step back one character at a time until the label fits on the last line
                        int i = 0;
                        float diff = 0f;
                        // Drops one more character from the end on each pass and re-measures the
                        // removed run until the freed width plus restWidth covers the label. For
                        // example, with 20px left and a 60px label, characters go until the
                        // removed ones measure at least 40px. The loop stops early at the start of
                        // the last line.
                        while (diff + restWidth < collapseStrWidth) {
                           i--;
                           if (allowedCharCount + i <= lastLineStart) {
                               break;
                           }
                           diff = (int)(paint.measureText(rawText.subSequence(allowedCharCount + i, allowedCharCount).toString()) + 0.5);
                        }
                        allowedCharCount += i;
                    }
                }

                spannableStringBuilder = new SpannableStringBuilder(rawText, 0, allowedCharCount).append(ellipsis);
                if (showExpandLabel) {
                    String prefix = nonNull(expandPrefix) + nonNull(expandText);
                    spannableStringBuilder.append(prefix);
                    // Only the expand text is clickable; the prefix and the ellipsis are plain
                    // text.
                    spannableStringBuilder.setSpan(expandSpan, spannableStringBuilder.length() - lengthOf(expandText), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spannableStringBuilder;
            case 1:
                // With collapsing turned off, the expanded state shows the full text and no label.
                if (!collapsible) {
                    return rawText;
                }

                cachedLayout = new DynamicLayout(rawText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
                lineCount = cachedLayout.getLineCount();

                // Text that already fits gets no collapse label.
                if (lineCount <= maxLines) {
                    return rawText;
                }
                spannableStringBuilder = new SpannableStringBuilder(rawText).append(collapsePrefix).append(collapseText);
                spannableStringBuilder.setSpan(expandSpan, spannableStringBuilder.length() - lengthOf(collapseText), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
        }
        return rawText;
    }

    private Layout getValidLayout() {
        // Prefers the layout built in getNewTextByConfig, which matches layoutWidth, over the
        // view's current layout.
        return cachedLayout == null ? getLayout() : cachedLayout;
    }

    private int lengthOf(String text) {
        return text == null ? 0 : text.length();
    }

    private void init() {
        expandSpan = new ExpandSpan();
        // Needed because no movement method is set, so ClickableSpans would not get taps
        // otherwise.
        setOnTouchListener(new SpanTouchListener());

        if (TextUtils.isEmpty(ellipsis)) {
            ellipsis = "";
        }

        // Runs after parseAttributes in the attribute constructors, so the XML value puts each
        // label on its own line. The one-argument constructor never sets it.
        if (leadingNewline) {
            expandText = "\n" + expandText;
            collapseText = "\n" + collapseText;
        }

        // Removes itself on its first call, so the rebuild runs once, after the first layout, when
        // getWidth is known.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ViewTreeObserver obs = getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }

                setTextInternal(CommentExpandTextView.this, getNewTextOf(CommentExpandTextView.this), getBufferType(CommentExpandTextView.this));
            }
        });
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray;
        if (attrs == null) {
            return;
        }

        // getIndex returns positions in the CommentExpandTextView styleable array; the literal
        // numbers below are matched against those positions.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentExpandTextView);
        if (typedArray == null) {
            return;
        }

        int count = typedArray.getIndexCount();
        int attr;
        for (int i = 0; i < count; i++) {
            attr = typedArray.getIndex(i);
            if (attr == 3) {
                maxLines = typedArray.getInteger(attr, 6);
            } else if (attr == 0) {
                ellipsis = typedArray.getString(attr);
            } else if (attr == 5) {
                expandText = typedArray.getString(attr);
            } else if (attr == 8) {
                collapseText = typedArray.getString(attr);
            } else if (attr == 7) {
                showExpandLabel = typedArray.getBoolean(attr, true);
            } else if (attr == 10) {
                collapsible = typedArray.getBoolean(attr, true);
            } else if (attr == 6) {
                // Colours are read as plain integers, with #507DAF as the default.
                collapseColor = typedArray.getInteger(attr, Color.parseColor("#507DAF"));
            } else if (attr == 9) {
                expandColor = typedArray.getInteger(attr, Color.parseColor("#507DAF"));
            } else if (attr == 1) {
                expandPrefix = typedArray.getString(attr);
            } else if (attr == 2) {
                collapsePrefix = typedArray.getString(attr);
            } else if (attr == 4) {
                leadingNewline = typedArray.getBoolean(attr, false);
            }
        }

        // The TypedArray must be recycled once read; the early returns above happen before one is
        // obtained.
        typedArray.recycle();
    }

    private void superSetText(CharSequence text, TextView.BufferType bufferType) {
        super.setText(text, bufferType);
    }

    /**
     * Flips the state and calls the listener before rebuilding, so the listener sees the new state
     * while the old text is still shown.
     */
    private void toggleExpand() {
        switch (getExpandState()) {
            case 0:
                expanded = true;
                if (expandListener != null) {
                    expandListener.onExpand(this);
                }
                break;
            case 1:
                expanded = false;
                if (expandListener != null) {
                    expandListener.onCollapse(this);
                }
                break;
        }
        if (!frozen) {
            // Rebuilds from rawText, not from the truncated text currently shown.
            superSetText(getNewTextByConfig(), bufferType);
        }
    }

    public int getExpandState() {
        return expanded ? 1 : 0;
    }

    public void setFrozen (boolean frozen) {
        this.frozen = frozen;
        // Only requests a layout; the text is not rebuilt until the next toggle or setText.
        requestLayout();
    }

    /**
     * The width and state are stored before setText, because setText builds the displayed text
     * right away from both.
     */
    public void setExpandableText(CharSequence text, int width, boolean isExpand) {
        this.fallbackWidth = width;
        this.expanded = isExpand;
        this.setText(text);
    }

    public void setExpandableTextWithColor(CharSequence text, int width, boolean isExpand, @ColorInt int color) {
        this.fallbackWidth = width;
        this.expanded = isExpand;
        this.customTextColor = color;
        this.setText(text);
        if (color != -1) {
            this.setTextColor(color);
        }
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // getText returns the built text, so rawText is the only copy of the full comment.
        rawText = text;
        this.bufferType = type;
        superSetText(getNewTextByConfig(), type);
        // Reapplied after every text change so a custom colour survives a new text.
        if (customTextColor != -1) {
            this.setTextColor(customTextColor);
        }
    }

    /**
     * The colour follows the current state, and the underline a ClickableSpan draws by default is
     * turned off.
     */
    public class ExpandSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            toggleExpand();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (isExpanded(CommentExpandTextView.this)) {
                ds.setColor(getExpandColor(CommentExpandTextView.this));
            } else {
                ds.setColor(getCollapseColor(CommentExpandTextView.this));
            }
            ds.setUnderlineText(false);
        }
    }

    /**
     * Turns a short tap on a ClickableSpan into its onClick. Long presses and taps made after the
     * view scrolled are ignored, and touches outside spans fall through to the view.
     */
    public static class SpanTouchListener implements View.OnTouchListener {
        private int[] location = new int[2];
        private int downScrollY;
        private long downTime = 0L;

        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;
                int action = event.getAction();
                // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Long-clicking is turned back
                // on at each down and switched off below when the down lands on a span.
                if (action == 0) {
                    widget.setLongClickable(true);
                    downTime = System.currentTimeMillis();
                }
                if (action == 1 || action == 0) {
                    // Converts the touch point into layout coordinates by removing the padding and
                    // adding the scroll offset.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, (float) x);
                    ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                    ImageSpan[] imageSpan = buffer.getSpans(off, off, ImageSpan.class);
                    if (links.length != 0) {
                        if (action == 1) {
                            // It counts as a click only if released before the long-press timeout
                            // and at the same scroll position as at the down.
                            if (System.currentTimeMillis() - downTime < (long) ViewConfiguration.getLongPressTimeout() && downScrollY == widget.getScrollY()) {
                                // getOffsetForHorizontal returns the text length past the end of
                                // the last line, so such taps are skipped unless an ImageSpan sits
                                // at that offset.
                                if (off < widget.getText().length() || imageSpan.length != 0) {
                                    links[0].onClick(widget);
                                }
                            } else {
                                LogUtil.log("onTouch", "getLongPressTimeout");
                            }
                        } else if (action == 0) {
                            widget.getLocationInWindow(this.location);
                            downScrollY = widget.getScrollY();
                            widget.setLongClickable(false);
                            // With a movement method set, the down is left to it and not consumed
                            // here.
                            if (widget.getMovementMethod() != null) {
                                return false;
                            }
                        }

                        // Consumes the down or up over a span so the view's own click handling
                        // does not also run.
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public CommentExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init, so ellipsis and leadingNewline from XML are in place
        // when init reads them.
        parseAttributes(context, attrs);
        init();
    }

    public CommentExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init();
    }

    /**
     * These static accessors give the inner classes and the layout listener access to private
     * state and methods.
     */
    public static CharSequence getNewTextOf(CommentExpandTextView textView) {
        return textView.getNewTextByConfig();
    }

    public static TextView.BufferType getBufferType(CommentExpandTextView textView) {
        return textView.bufferType;
    }

    public static void setTextInternal(CommentExpandTextView textView, CharSequence text, TextView.BufferType type) {
        textView.superSetText(text, type);
    }

    public static void triggerToggle(CommentExpandTextView textView) {
        textView.toggleExpand();
    }

    public static boolean isExpanded(CommentExpandTextView textView) {
        return textView.expanded;
    }

    public static int getExpandColor(CommentExpandTextView textView) {
        return textView.expandColor;
    }

    public static int getCollapseColor(CommentExpandTextView textView) {
        return textView.collapseColor;
    }

    private String nonNull(String str) {
        return str == null ? "" : str;
    }
}

/*
 * Shows a horizontal row of dot views, one for each item of the attached pager's adapter, and
 * highlights the dot of the current page. Sizes, margins, animators and drawables come from XML
 * attributes or from configure calls, and applyDefaults fills in any value left unset.
 * setViewPager then builds the dots, registers this view as a page listener and selects the
 * current dot. On each page change, the old dot gets the unselected drawable and the reverse
 * animator, and the new dot gets the selected drawable and the forward animator. Settings changed
 * after setViewPager do not resize dots that already exist.
 */
package com.cyrofen.base.autoviewpager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.wangjing.base.R;

import java.util.Objects;

public class AutoCircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Default dot width, height and margin in dp, converted to pixels by dpToPx.
     */
    private static final int DEFAULT_SIZE_DP = 5;

    /**
     * A value of -1 means unset, and applyDefaults replaces any negative size with the 5dp
     * default.
     */
    private int margin = -1;
    private int width  = -1;

    private int     height                = -1;
    private int     animatorResId         = R.animator.scale_with_alpha;
    private int     animatorReverseResId  = 0;
    private int     drawableUnselectedResId = R.drawable.white_radius;
    private int     drawableSelectedResId = R.drawable.white_radius;
    private Animator animator;
    private Animator animatorReverse;
    /**
     * Index of the highlighted dot; onPageSelected reads it to find the dot to deselect before
     * overwriting it.
     */
    private int      currentPosition      = 0;
    private AutoViewPager viewPager;

    public AutoCircleIndicator (Context context){
        super(context);
        init(context, null);
    }

    public AutoCircleIndicator (Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * One Animator instance is shared by every dot, so a running animation is ended before it is
     * retargeted. Ending it jumps the previous target to its final values.
     */
    private void addDot (@DrawableRes int drawableRes, Animator animator){
        if ( animator.isRunning() )
            animator.end();
        View dot = new View(getContext());
        dot.setBackgroundResource(drawableRes);
        addView(dot, width, height);
        // The view was added with a width and height, so its params are LinearLayout params and
        // the cast holds.
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        dot.setLayoutParams(lp);
        animator.setTarget(dot);
        animator.start();
    }

    /**
     * Negative sizes become 5dp; for example, at density 2.0 that gives 10 px. Resource ids of 0
     * fall back to the built-in animator and drawable.
     */
    private void applyDefaults (Context context){
        width = width < 0 ? dpToPx(DEFAULT_SIZE_DP) : width;
        height = height < 0 ? dpToPx(DEFAULT_SIZE_DP) : height;
        margin = margin < 0 ? dpToPx(DEFAULT_SIZE_DP) : margin;

        animatorResId = (animatorResId == 0) ? R.animator.scale_with_alpha : animatorResId;

        animator = AnimatorInflater.loadAnimator(context, animatorResId);

        // With no reverse animator given, the forward one is loaded a second time and played
        // backward through ReverseInterpolator.
        if ( animatorReverseResId == 0 ){
            animatorReverse = AnimatorInflater.loadAnimator(context, animatorResId);
            animatorReverse.setInterpolator(new ReverseInterpolator());
        } else
            animatorReverse = AnimatorInflater.loadAnimator(context, animatorReverseResId);

        drawableSelectedResId = (drawableSelectedResId == 0) ? R.drawable.white_radius : drawableSelectedResId;
        // The unselected drawable falls back to the selected one, so both states look the same
        // unless it is set.
        drawableUnselectedResId = (drawableUnselectedResId == 0) ? drawableSelectedResId : drawableUnselectedResId;
    }

    /**
     * Dots are rebuilt from scratch, and each one starts unselected. onPageSelected later marks
     * the current dot.
     */
    private void createDots (AutoViewPager viewPager){
        removeAllViews();

        if ( viewPager.getAdapter() == null )
            return;

        int count = viewPager.getAutoAdapter().getItemCount();

        if ( count <= 0 )
            return;

        for ( int i = 0; i < count; i++ ){
            addDot(drawableUnselectedResId, animatorReverse);
        }

    }

    /**
     * Missing size attributes stay -1 so that applyDefaults picks 5dp. A missing unselected
     * drawable copies the selected one.
     */
    private void loadAttributes (Context context, AttributeSet attrs){
        if ( attrs == null )
            return;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoCircleIndicator);

        width = array.getDimensionPixelSize(R.styleable.AutoCircleIndicator_auto_ci_width, -1);
        height = array.getDimensionPixelSize(R.styleable.AutoCircleIndicator_auto_ci_height, -1);
        margin = array.getDimensionPixelSize(R.styleable.AutoCircleIndicator_auto_ci_margin, -1);

        animatorResId = array.getResourceId(R.styleable.AutoCircleIndicator_auto_ci_animator, R.animator.scale_with_alpha);
        animatorReverseResId = array.getResourceId(R.styleable.AutoCircleIndicator_auto_ci_animator_reverse, 0);


        drawableSelectedResId = array.getResourceId(R.styleable.AutoCircleIndicator_auto_ci_drawable, R.drawable.white_radius);
        drawableUnselectedResId = array.getResourceId(R.styleable.AutoCircleIndicator_auto_ci_drawable_unselected,
                                                      drawableSelectedResId);
        array.recycle();
    }

    private void init (Context context, AttributeSet attrs){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Attributes must be read before applyDefaults, which only fills in what they leave unset.
        loadAttributes(context, attrs);
        applyDefaults(context);
    }

    public void configure (int width, int height, int margin){
        // Passes 0 as the reverse animator, so applyDefaults derives it by reversing the forward
        // one.
        configureDetailed(width, height, margin,
                          R.animator.scale_with_alpha, 0, R.drawable.white_radius, R.drawable.white_radius);
    }

    public void configureDetailed (int width,
                                   int height,
                                   int margin,
                                   @AnimatorRes int animatorResId,
                                   @AnimatorRes int animatorReverseResId,
                                   @DrawableRes int drawableSelectedResId,
                                   @DrawableRes int drawableUnselectedResId){
        this.width = width;
        this.height = height;
        this.margin = margin;
        this.animatorResId = animatorResId;
        this.animatorReverseResId = animatorReverseResId;
        this.drawableSelectedResId = drawableSelectedResId;
        this.drawableUnselectedResId = drawableUnselectedResId;
        // Reloads both animators, so dots created earlier lose their link to the previous animator
        // instances.
        applyDefaults(getContext());
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 gives (int)(7.5 + 0.5) = 8.
     */
    public int dpToPx (float dp){
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onPageScrolled (int i, float v, int i1){

    }

    @Override
    public void onPageSelected (int position){
        // Needs setViewPager to have run first. The check also stops getChildAt from being used on
        // an empty row.
        if ( viewPager.getAdapter() == null ||
                viewPager.getAutoAdapter().getItemCount() <= 0 ) {
            return;
        }

        // Both animations are ended first, so the dots they were driving finish in their end state
        // before retargeting.
        if ( animatorReverse.isRunning() )
            animatorReverse.end();
        if ( animator.isRunning() )
            animator.end();

        // currentPosition still holds the previously selected dot here.
        View currentDot = getChildAt(currentPosition);
        currentDot.setBackgroundResource(drawableUnselectedResId);
        animatorReverse.setTarget(currentDot);
        animatorReverse.start();

        // Pager positions run past the item count, so they are reduced modulo the count; for
        // example, 3 items and position 1001 give dot 2.
        currentPosition = position % viewPager.getAutoAdapter().getItemCount();

        View selectedDot = getChildAt(currentPosition);
        selectedDot.setBackgroundResource(drawableSelectedResId);
        animator.setTarget(selectedDot);
        animator.start();
    }

    @Override
    public void onPageScrollStateChanged (int i){

    }

    @Deprecated
    public void setOnPageChangeListener (ViewPager.OnPageChangeListener onPageChangeListener){
        // Throws a NullPointerException with this message if setViewPager was never called.
        // Removing the listener before adding it keeps repeated calls from registering it twice.
        Objects.requireNonNull(viewPager, "can not find Viewpager , setViewPager first");
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public void setViewPager (AutoViewPager viewPager){
        this.viewPager = viewPager;
        // Read before the dots are built. The onPageSelected call below then deselects and
        // reselects this same dot, which triggers its animation.
        currentPosition = viewPager.getAutoAdapter().getCurrentPosition();
        createDots(viewPager);
        // Removing before adding avoids a duplicate listener when setViewPager is called again.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        onPageSelected(currentPosition);
    }

    /**
     * Maps v to |1 - v| (0 → 1, 0.25 → 0.75, 1 → 0), which plays any animator from its end back to
     * its start.
     */
    public class ReverseInterpolator implements Interpolator {

        private ReverseInterpolator (){
        }

        @Override
        public float getInterpolation (float value){
            return Math.abs(1.0f - value);
        }
    }
}

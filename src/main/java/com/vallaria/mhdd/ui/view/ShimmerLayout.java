/*
 * Draws a translucent circle over the layout's children that grows from the center to just past
 * half the larger side while fading out, restarting every 900 ms until stopped. startShimmer waits
 * until the view has a nonzero width, then captures the geometry in updateGeometry and starts the
 * cached AnimatorSet built by getShimmerAnimation. That set's two animators write radius and the
 * paint alpha on every frame, and dispatchDraw paints the circle after the children whenever
 * drawing is true. stopShimmer removes any pending listener, tears down the animation, clears
 * drawing and schedules a redraw so the circle disappears.
 */
package com.vallaria.mhdd.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class ShimmerLayout extends RelativeLayout {

    private int radius = 0;
    private Paint paint;

    private boolean drawing = false;
    private int ringStep;
    private int maxRadius;
    private int measuredHeight;
    private int measuredWidth;
    private AnimatorSet shimmerAnimation;

    private int centerX;
    private int centerY;
    private boolean started;

    public ShimmerLayout(Context context) {
        super(context);
        initPaint();
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ViewGroup sets the will-not-draw flag by default, so clearing it lets this view's own
        // drawing run.
        this.setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        // This alpha matches the fade animator's starting value of 128.
        paint.setAlpha(128);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void updateGeometry() {
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
        // The extra 20 px pushes the ring past the edges. For a 400x300 view, maxRadius is
        // 200+20=220 and ringStep is 11.
        maxRadius = Math.max(measuredWidth, measuredHeight) / 2 + 20;
        radius = 0;
        drawing = true;
        ringStep = maxRadius / 20;
    }

    private AnimatorSet getShimmerAnimation() {
        if (this.shimmerAnimation != null) {
            return this.shimmerAnimation;
        }
        // The range is fixed when the set is first built, and radius is 0 here because
        // updateGeometry just reset it. Since the set is cached until stopShimmer, a size change
        // while it runs keeps the old range.
        ValueAnimator scaleAnimator = ValueAnimator.ofInt(radius, maxRadius);
        scaleAnimator.setDuration(900);
        scaleAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each new cycle starts again from an empty circle.
                radius = 0;
                drawing = true;
            }
        });

        // Fades from alpha 128 down to 30 over the same 900 ms, so the circle grows as it fades.
        ValueAnimator anim = ValueAnimator.ofInt(128, 30);
        anim.setDuration(900);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                paint.setAlpha((int) animation.getAnimatedValue());
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Snaps back to the starting alpha on each repeat, matching the radius reset.
                paint.setAlpha(128);
            }
        });

        shimmerAnimation = new AnimatorSet();
        shimmerAnimation.playTogether(scaleAnimator, anim);
        // A duration set on the AnimatorSet overrides the children's durations, which are also 900
        // here.
        shimmerAnimation.setDuration(900);
        return this.shimmerAnimation;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The flag is false before the first start and after stopShimmer, so nothing is painted
        // then.
        if (!drawing) {
            return;
        }
        canvas.save();
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public void startShimmer() {
        if (started) {
            return;
        }
        // A width of 0 means the view has not been laid out, so the center and radius would all be
        // 0.
        if (this.getWidth() == 0) {
            // Not laid out yet: retry once the view is about to be drawn
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so it fires once; if the width is still 0,
                    // startShimmer registers a new one.
                    ShimmerLayout.this.getViewTreeObserver().removeOnPreDrawListener(this);
                    startShimmer();
                    return true;
                }
            };
            this.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            return;
        }
        updateGeometry();

        AnimatorSet animatorSet = getShimmerAnimation();
        animatorSet.start();
        // Setting started here makes repeated calls no-ops until stopShimmer clears it.
        started = true;
    }

    private final int invalidateDelay = 50;

    public void stopShimmer() {
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        if (shimmerAnimation != null) {
            // Ending first jumps the animators to their final values. The set is then dropped, so
            // the next start builds a fresh one from new geometry.
            shimmerAnimation.end();
            shimmerAnimation.removeAllListeners();
            shimmerAnimation.cancel();
        }
        shimmerAnimation = null;
        drawing = false;
        // With drawing now false, this delayed redraw clears the last painted circle.
        postInvalidateDelayed(invalidateDelay);
        started = false;
    }

    public void setRippleColor(int color) {
        // setColor also replaces the paint alpha, but while the shimmer runs the fade animator
        // overwrites it on the next frame.
        paint.setColor(color);
    }
}

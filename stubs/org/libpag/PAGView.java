// Stand-in for libpag's org.libpag.PAGView (Tencent libpag; renders through native libpag.so, which cannot
// load on the JVM). play() runs the progress 0 -> 1 over a fixed time with a ValueAnimator, repeating as
// setRepeatCount says (0 or less: forever), and draws one plain circle growing with the progress. Listeners are
// called as libpag calls them: start, repeat, update and flush on every frame, cancel on stop(), end only when
// the last repeat finishes. As in libpag, a view without a composition does not play, and play() before the
// view is attached starts when it is attached.
package org.libpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    /** Fixed play time of one repeat, in milliseconds. */
    static final long DURATION_MS = 1000;

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    public interface PAGFlushListener {
        void onFlush();
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final List<PAGFlushListener> flushListeners = new ArrayList<>();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean playing;
    private boolean canceled;

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x803F7FFF);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            invalidate();
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
            for (PAGFlushListener l : new ArrayList<>(flushListeners)) l.onFlush();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                canceled = false;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(PAGView.this);
            }

            @Override
            public void onAnimationRepeat(Animator a) {
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(PAGView.this);
            }

            @Override
            public void onAnimationCancel(Animator a) {
                canceled = true;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(PAGView.this);
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (canceled) return;
                playing = false;
                if (repeatCount == 0) return; // an endless play has no end (Robolectric cuts endless animators short)
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(PAGView.this);
            }
        });
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        invalidate();
    }

    /** 1 (the default) plays once, n plays n times, 0 or less plays until stop(). */
    public void setRepeatCount(int value) {
        repeatCount = Math.max(value, 0);
        animator.setRepeatCount(repeatCount - 1);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void play() {
        playing = true;
        if (composition != null && isAttachedToWindow() && !animator.isRunning()) animator.start();
    }

    public void stop() {
        playing = false;
        animator.cancel();
    }

    public boolean isPlaying() {
        return animator.isRunning();
    }

    public double getProgress() {
        return animator.getAnimatedFraction();
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void addPAGFlushListener(PAGFlushListener listener) {
        flushListeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) play();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator.isRunning()) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition == null) return;
        float r = Math.min(getWidth(), getHeight()) / 2f * (float) getProgress();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}

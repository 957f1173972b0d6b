/*
 * Shared-element transition that animates bounds as ChangeBounds does and, when the starting
 * parent is a ContentFrameLayout, also crossfades an overlay on the moving view and animates its Z
 * translation. Static helpers prepare both sides: the launching side stores a transition name in
 * the intent, snapshots the view into the shared static bitmap and builds the options bundle,
 * while the receiving activity installs this transition and a Fade. createAnimator fills the
 * instance fields that the update and end callbacks then read, overwriting them on each qualifying
 * call. On end or cancel the overlay is cleared and Z reset.
 */
package nl.rendaria.ui.transitions;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.ContentFrameLayout;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import nl.rendaria.wonderfeel.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CrossfadeTransition extends ChangeBounds implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private View targetView;
    private boolean expanding;
    /**
     * Static, so the snapshot taken by captureBitmap in the launching activity is what
     * setupOverlay draws during the transition; while it is null the overlay is plain white.
     */
    public static Bitmap snapshot;
    private Drawable background;
    private ValueAnimator fadeAnimator;
    private BitmapDrawable bitmapDrawable;
    private LayerDrawable layerDrawable;

    public CrossfadeTransition() {
        // The 300 ms applies to the bounds change and the Z lift; a collapsing transition's whole
        // set is cut to getFadeDuration.
        setDuration(300);
        setInterpolator(new FastOutSlowInInterpolator());
    }

    public static void putTransitionName(Intent intent, View view) {
        // The extra carries whatever transition name the view has now, and the snapshot is taken
        // at the view's present size.
        intent.putExtra("extra_transition_name", view.getTransitionName());
        captureBitmap(view);
    }

    @Nullable
    public static Bundle makeTransitionBundle(Activity containingActivity, View transitionView) {
        // Where the window has a navigation bar background view, it is passed as a second shared
        // element, each view paired with its own transition name.
        View navigationBar = containingActivity.findViewById(android.R.id.navigationBarBackground);
        if (navigationBar != null)
            return ActivityOptionsCompat.makeSceneTransitionAnimation(containingActivity,
                    new Pair<>(transitionView, transitionView.getTransitionName()),
                    new Pair<>(navigationBar, navigationBar.getTransitionName())
            ).toBundle();
        else
            return ActivityOptionsCompat.makeSceneTransitionAnimation(containingActivity,
                    new Pair<>(transitionView, transitionView.getTransitionName())
            ).toBundle();
    }

    /**
     * Call on the receiving activity before its enter transition runs; the view's transition name
     * becomes programId as text, so 42 gives "42".
     */
    public static void prepareSharedElement(@NonNull Activity targetActivity, @Nullable View transitionView, long programId) {
        Transition sharedTransition = new CrossfadeTransition();
        if (transitionView != null)
            transitionView.setTransitionName(String.valueOf(programId));
        targetActivity.getWindow().setSharedElementEnterTransition(sharedTransition);
        Transition fadeTransition = new Fade();
        // The navigation bar background is left out of the window fade, so it is not faded in with
        // the other content.
        fadeTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        targetActivity.getWindow().setEnterTransition(fadeTransition);
    }

    public static Bitmap captureBitmap(View drawView) {
        int width = drawView.getWidth();
        int height = drawView.getHeight();
        Bitmap bitmap = null;
        // A view not yet laid out has zero size; it yields null and leaves the previous snapshot
        // in place.
        if (width != 0 && height != 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawView.draw(new Canvas(bitmap));

            snapshot = bitmap;
        }
        return bitmap;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        storeBounds(transitionValues);
        super.captureStartValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        storeBounds(transitionValues);
        super.captureEndValues(transitionValues);
    }

    private void storeBounds(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Views with zero width or height record nothing under this key, while createAnimator
        // reads both start and end bounds from it.
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0)
            transitionValues.values.put("nl.nos.app:CrossfadeTransition:bounds", new Rect(view.getLeft(),
                    view.getTop(), view.getRight(), view.getBottom()));
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
        // Only when ChangeBounds recorded a ContentFrameLayout as the starting parent do the
        // crossfade and Z animation run; otherwise the plain bounds animator is returned.
        if (startValues != null && endValues != null &&
                startValues.values.get("android:changeBounds:parent") instanceof ContentFrameLayout) {
            AnimatorSet animatorSet = new AnimatorSet();
            targetView = endValues.view;
            Rect start = (Rect) startValues.values.get("nl.nos.app:CrossfadeTransition:bounds");
            Rect end = (Rect) endValues.values.get("nl.nos.app:CrossfadeTransition:bounds");
            expanding = end.height() > start.height();
            background = new ColorDrawable(ResourcesCompat.getColor(targetView.getResources(), android.R.color.white, null));
            setupOverlay(start, end);
            fadeAnimator = ValueAnimator.ofFloat(0, 1);
            fadeAnimator.setTarget(targetView);
            fadeAnimator.addUpdateListener(this);
            fadeAnimator.addListener(this);
            fadeAnimator.setDuration(getDuration());
            int zTranslation = targetView.getResources().getDimensionPixelSize(R.dimen.open_article_transition_z_translation);
            // Expanding lifts from 0 to the dimension with deceleration; collapsing drops from it
            // to 0 with acceleration.
            Animator zAnimator = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Z, expanding ? 0 : zTranslation, expanding ? zTranslation : 0);
            if (expanding)
                zAnimator.setInterpolator(new DecelerateInterpolator());
            else
                zAnimator.setInterpolator(new AccelerateInterpolator());
            zAnimator.setDuration(getDuration());
            // AnimatorSet.setDuration overrides each child's duration, so collapsing runs all
            // three animators in 150 ms while expanding keeps 300 ms.
            if (!expanding)
                animatorSet.setDuration(getFadeDuration());
            animatorSet.playTogether(animator, zAnimator, fadeAnimator);
            animator = animatorSet;
        }
        return animator;
    }

    private static long getFadeDuration() {
        return 150;
    }

    protected void setupOverlay(Rect start, Rect end) {
        if (snapshot == null) {
            background.setBounds(0, 0, start.right, start.height());
            targetView.getOverlay().add(background);

        } else {
            bitmapDrawable = new BitmapDrawable(targetView.getResources(), snapshot);
            if (expanding)
                bitmapDrawable.setBounds(start.left, 0, start.right, start.height());
            else {
                bitmapDrawable.setBounds(end.left, 0, end.right, end.height());
            }
            // White sits below the snapshot and both fade together through the LayerDrawable's
            // alpha; the layer takes the start bounds when expanding and the end bounds when
            // collapsing, the shorter of the two either way.
            layerDrawable = new LayerDrawable(new Drawable[]{background, bitmapDrawable});
            if (expanding)
                layerDrawable.setBounds(0, 0, start.width(), start.height());
            else {
                layerDrawable.setBounds(0, 0, end.width(), end.height());
            }
            targetView.getOverlay().add(layerDrawable);

        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Fraction f maps to alpha (1 - f) * 255 when expanding and f * 255 when collapsing; at f
        // = 0.4 that is 153 fading out versus 102 fading in.
        if (fadeAnimator == animation) {
            if (expanding) {
                if (layerDrawable != null)
                    layerDrawable.setAlpha((int) ((1f - animation.getAnimatedFraction()) * 255));
                else
                    background.setAlpha((int) ((1f - animation.getAnimatedFraction()) * 255));
                background.setBounds(0, 0, targetView.getWidth(), targetView.getMeasuredHeight());
            } else {
                if (layerDrawable != null) {
                    layerDrawable.setAlpha((int) (animation.getAnimatedFraction() * 255));
                    // The snapshot follows the horizontal scroll offset: scrollX 40 and width 300
                    // place it from 40 to 340, at its own intrinsic height.
                    bitmapDrawable.setBounds(targetView.getScrollX(), 0,
                            targetView.getScrollX() + targetView.getWidth(), bitmapDrawable.getIntrinsicHeight());
                } else
                    background.setAlpha((int) (animation.getAnimatedFraction() * 255));
                background.setBounds(targetView.getScrollX(), 0,
                        targetView.getWidth() + targetView.getScrollX(), targetView.getHeight());
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        clearOverlayAndReset();

    }

    private void clearOverlayAndReset() {
        if (targetView != null && targetView.getOverlay() != null)
            targetView.getOverlay().clear();
        if (targetView != null) {
            targetView.setTranslationZ(0);
            // After collapsing, a pre-draw listener that returns false cancels each later draw
            // pass of the view tree, so the last drawn frame stays on screen; it is not removed
            // here.
            if (!expanding)
                targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        return false;
                    }
                });
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        clearOverlayAndReset();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public static void setWindowFadeDuration(Activity detailActivity) {
        detailActivity.getWindow().setTransitionBackgroundFadeDuration(getFadeDuration());
    }
}

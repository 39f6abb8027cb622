/*
 * Static helpers for short view animations. changeText and changeImage go through changeView,
 * which makes the view visible and plays one alpha animation that fades out over 250 ms and then
 * reverses. The content is swapped at the repeat point, while the view is fully transparent, so
 * the new text or image fades in. showView and hideView fade alpha with the view's
 * ViewPropertyAnimator, setting visibility when a fade-in starts and after a fade-out ends.
 * animateFromBottomWithBounce slides a view up into place with a bounce and reports start and end
 * to an optional listener.
 */
package com.soltator.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class AnimationUtils
{
    public static long KEYBOARD_SHOW_DELAY = 400;

    private AnimationUtils()
    {
    }

    public static void changeText(TextView textView, String text)
    {
        // A null textView is accepted here: the lambda only captures it, and changeView returns
        // before running it.
        changeView(textView, () -> textView.setText(text));
    }

    public static void changeText(TextView textView, int stringResource)
    {
        // Checked here because getContext would throw before changeView's own null check is
        // reached.
        if (textView == null)
        {
            return;
        }

        Context c = textView.getContext();
        changeText(textView, c.getString(stringResource));
    }

    public static void changeImage(ImageView imageView, int imageResource)
    {
        changeView(imageView, () -> imageView.setImageResource(imageResource));
    }

    private static void changeView(View v, Callback c)
    {
        if (v == null)
        {
            return;
        }

        // Shown first so that a hidden view becomes visible before the flash starts.
        v.setVisibility(View.VISIBLE);

        AlphaAnimation animation = getAlphaAnimation();

        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationRepeat(Animation animation)
            {
                // With repeat count 1 and REVERSE mode this fires once, after the 250 ms fade to
                // alpha 0 and before the 250 ms fade back, so the swap is never seen mid-fade.
                c.setView();
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            }

            @Override
            public void onAnimationStart(Animation animation)
            {
            }
        });


        v.startAnimation(animation);
    }

    public static void animateFromBottomWithBounce(final View view, final AnimationListener animationListener)
    {
        // Starts the view 200 px below its laid-out position and moves it to 0; with the 400 ms
        // start delay and 1000 ms duration it settles 1.4 s after the call.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 200, 0);
        animator.setInterpolator(new BounceInterpolator());
        animator.setStartDelay(400);
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // Visibility is set only when motion begins, after the start delay, so a hidden
                // view does not appear early at its final spot.
                view.setVisibility(View.VISIBLE);
                if (animationListener != null)
                {
                    animationListener.animationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                view.setVisibility(View.VISIBLE);
                if (animationListener != null)
                {
                    animationListener.animationEnd();
                }
            }

            // Animator calls onAnimationEnd after onAnimationCancel, so a cancelled run still
            // reports animationEnd to the listener.
            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        animator.start();
    }

    private static AlphaAnimation getAlphaAnimation()
    {
        // A fresh animation is built each time, since changeView attaches its own listener to it.
        final long duration = 250;
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(duration);
        animation1.setRepeatCount(1);
        animation1.setRepeatMode(Animation.REVERSE);
        return animation1;
    }

    public static void hideView(View... views)
    {
        for (View view : views)
        {
            // Each view is hidden with View.GONE.
            hideView(view);
        }
    }

    /**
     * Callbacks for animateFromBottomWithBounce; the listener argument may be null.
     */
    public interface AnimationListener
    {
        void animationEnd();

        void animationStart();
    }

    public static void showView(final View view)
    {
        if (view != null)
        {
            // Fades to full opacity with the default duration; visibility is set when the fade
            // starts, so it is seen from the first frame.
            view.animate().alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                            view.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * The synchronized methods lock on AnimationUtils.class, so they exclude each other but not
     * the unsynchronized showView(View).
     */
    public synchronized static void showView(View... views)
    {
        for (View view : views)
        {
            showView(view);
        }
    }

    public synchronized static void hideView(View view)
    {
        hideView(view, View.GONE);
    }

    /**
     * hiddenState is applied only after alpha reaches 0, e.g. View.INVISIBLE keeps the layout
     * space while View.GONE gives it up.
     */
    public synchronized static void hideView(final View view, final int hiddenState)
    {
        if (view != null)
        {
            view.animate().alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            view.setVisibility(hiddenState);
                        }
                    });
        }
    }

    /**
     * The content change that changeView runs at the transparent midpoint of its flash.
     */
    public interface Callback
    {
        void setView();
    }

}

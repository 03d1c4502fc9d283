/*
 * Plays a ripple intro. A background opens, coloured ripples spread, the logo bounces in, then two
 * tinted copies of the main image and the image itself overshoot into place, and finally the
 * container collapses and fades. createView binds and tints the views, and play applies the style
 * and calls startSequence, which posts every step as a delayed Runnable on the shared handler from
 * one fixed timeline. Those Runnables call back into package-level methods here and read config
 * and the shadow fields directly. The chain ends in ForegroundHideListener, which hides the
 * container and calls finish().
 */
package com.miteto.meteorengine;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.miteto.manager.RenderTarget;
import com.miteto.meteorengine.util.DisplayUtil;
import com.miteto.meteorengine.util.GravityUtil;
import com.miteto.meteorengine.util.ViewFinder;
import com.miteto.meteorengine.widget.RippleView;

public class PlainRenderer extends BaseMeteorView {

    PlainState config;

    protected ImageView mainImage;
    ImageView shadow1;
    ImageView shadow2;
    protected ImageView logo;
    private RippleView ripples;
    private View foreground;
    private View background;

    public PlainRenderer(RenderTarget target, PlainState params) {
        super(target);
        this.config = params;
    }

    @Override
    public View createView(Context context) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.meteor_ripple, null);
        bindViews(v, config);

        mainImage = ViewFinder.find(v, ViewIds.mainImage);
        logo = ViewFinder.find(v, ViewIds.logo);
        ripples = ViewFinder.find(v, ViewIds.ripples1);
        foreground = ViewFinder.findView(v, ViewIds.foreground);
        background = ViewFinder.findView(v, ViewIds.background);
        shadow1 = ViewFinder.find(v, ViewIds.shadowImage1);
        shadow2 = ViewFinder.find(v, ViewIds.shadowImage2);

        background.setBackgroundColor(config.backgroundColor);
        foreground.setBackgroundColor(config.foregroundColor);

        applyImage(mainImage, config);
        applyImage(shadow1, config);
        applyImage(shadow2, config);
        // Each shadow is the main image recoloured by a colour filter.
        shadow1.setColorFilter(config.shadowColor1);
        shadow2.setColorFilter(config.shadowColor2);
        // Only direction 1 aligns the image and shadows right and the logo left; any other value
        // mirrors both.
        GravityUtil.setGravity(mainImage, config.direction == 1 ? Gravity.RIGHT : Gravity.LEFT);
        GravityUtil.setGravity(shadow1, config.direction == 1 ? Gravity.RIGHT : Gravity.LEFT);
        GravityUtil.setGravity(shadow2, config.direction == 1 ? Gravity.RIGHT : Gravity.LEFT);

        applyImageAndTint(logo, config);
        GravityUtil.setGravity(logo, Gravity.CENTER_VERTICAL | (config.direction == 1 ? Gravity.LEFT : Gravity.RIGHT));


        return v;
    }

    @Override
    public void play() {
        applyStyle(config);

        startSequence();
    }

    void startRipple(int color, long duration) {
        // Default overload, which uses the base class's accelerate interpolator.
        startRipple(color, duration, accelerateInterpolator);
    }

    void startRipple(int color, long duration, Interpolator interpolator) {
        ripples.setVisibility(View.VISIBLE);
        // Ripples start on the logo's side: left for direction 1.
        int gravity = this.config.direction == 1 ? Gravity.LEFT : Gravity.RIGHT;
        ripples.addRipple(color, duration, gravity, interpolator);
    }

    void slideShadow(View shadowImage, final long duration, float xOffset) {
        shadowImage.setVisibility(View.VISIBLE);
        // The view starts a full view width plus the offset away, on the side opposite direction,
        // and ends offset behind its layout position: direction 1, width 1080 and offset 32 give
        // -1112 to -32. Fill-after holds that resting offset, and the overshoot carries the view
        // briefly past it.
        float from = -this.config.direction * (viewWidth + xOffset);
        float to = -this.config.direction * xOffset;
        TranslateAnimation showAnim = new TranslateAnimation(from, to, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setFillAfter(true);
        showAnim.setInterpolator(new OvershootInterpolator());
        shadowImage.startAnimation(showAnim);
    }

    @Override
    public void restart() {
        super.restart();
        onStyleApplied(config);
    }

    void startSequence() {

        // Unscaled timeline: at 0 the background opens over 600; at 200 the first ripple and the
        // logo bounce; at 400 the fade-in and second ripple; at 600 shadow2; at 700 shadow1; at
        // 800 the main image; at 900 ForegroundRippleTask; at 1850 the collapse over 450.
        final long step1 = scaleDuration(200);
        final long step2 = scaleDuration(300);
        final long step3 = scaleDuration(400);
        final long step4 = scaleDuration(600);
        final long step5 = scaleDuration(900);

        Resources r = getContext().getResources();
        // shadow2 rests 16 dp back and shadow1 8 dp back, so the farthest layer arrives first and
        // the image, at 0, arrives last.
        final float shadowSlide1 = DisplayUtil.dpToPx(r, 16);
        final float shadowSlide2 = DisplayUtil.dpToPx(r, 8);

        showBackground(step4);
        handler.postDelayed(new RippleStartRunnable(this, step2), step1);

        handler.postDelayed(new RippleSecondRunnable(this, step1, step2), step3);

        handler.postDelayed(new ShadowTwoRunnable(this, step2, shadowSlide1), step4);

        handler.postDelayed(new ShadowOneRunnable(this, step2, shadowSlide2), scaleDuration(700));

        handler.postDelayed(new MainImageRunnable(this, step2), scaleDuration(800));

        handler.postDelayed(new ForegroundRippleTask(this, step5), step5);

        handler.postDelayed(new FinishRunnable(this), scaleDuration(1850));
    }

    void showBackground(final long duration) {
        background.setVisibility(View.VISIBLE);
        // Y scale goes from 0 to 1 around the absolute pivot (0, viewHeight/2), so the background
        // opens outward from its vertical middle.
        ScaleAnimation showAnim = new ScaleAnimation(1f, 1f, 0f, 1.0f, 0, viewHeight / 2);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(accelerateInterpolator);
        background.startAnimation(showAnim);
    }

    void bounceLogo(final long duration) {
        logo.setVisibility(View.VISIBLE);
        // The logo starts a full width away on the side of direction and bounces into its layout
        // position.
        TranslateAnimation bounceAnimation = new TranslateAnimation(
                config.direction * viewWidth, 0, 0, 0);
        bounceAnimation.setInterpolator(new BounceInterpolator());
        bounceAnimation.setDuration(duration);
        logo.startAnimation(bounceAnimation);
    }

    void hideForeground(final long duration) {
        // shadowView is hidden and the foreground shown before the whole container animates.
        shadowView.setVisibility(View.INVISIBLE);
        foreground.setVisibility(View.VISIBLE);
        // Collapses vertically toward the middle while fading; AnimationSet(false) keeps the
        // decelerating scale and accelerating fade separate.
        ScaleAnimation showAnim = new ScaleAnimation(1f, 1f, 1f, 0f, 0, viewHeight / 2);
        showAnim.setInterpolator(new DecelerateInterpolator());
        showAnim.setDuration(duration);
        AlphaAnimation a2 = new AlphaAnimation(1f, 0f);
        a2.setInterpolator(accelerateInterpolator);
        a2.setDuration(duration);
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(showAnim);
        animSet.addAnimation(a2);
        animSet.setAnimationListener(new ForegroundHideListener(this));
        container.startAnimation(animSet);
    }
}

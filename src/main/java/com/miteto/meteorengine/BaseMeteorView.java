package com.miteto.meteorengine;

import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.miteto.manager.RenderTarget;
import com.miteto.manager.Renderer;
import com.miteto.meteorengine.util.GravityUtil;
import com.miteto.meteorengine.util.ViewFinder;

/**
 * Base class for meteor views. Binds the frame and fades its shadow in and out.
 */
public abstract class BaseMeteorView extends Renderer {

	protected static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    protected static final Interpolator linearInterpolator = new LinearInterpolator();
    protected static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	protected ViewGroup container;
	protected View shadowView;
	/**
	 * Bound to the Looper of the thread that constructs the view. Constructing on a thread without
	 * a Looper throws.
	 */
	protected Handler handler = new Handler();
	protected int viewWidth;
	protected int viewHeight;
	private float speedFactor = 1f;

	public BaseMeteorView(RenderTarget host) {
		super(host);
	}

    /**
     * Shows the shadow view and fades it in from alpha 0 to 1.
     *
     * @param time animation duration
     * @param interpolator interpolator to show with
     */
	void fadeIn(long time, Interpolator interpolator){
    	// Made visible first so the animation is drawn, even when an earlier fadeOut left the view
    	// INVISIBLE.
    	shadowView.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(time);
        animation.setInterpolator(interpolator);
        shadowView.startAnimation(animation);
	}

	/**
	 * Fades the shadow view in with the accelerate interpolator.
	 */
	void fadeInDefault(long time) {
		fadeIn(time, accelerateInterpolator);
	}

    /**
     * Fades the shadow view out from alpha 1 to 0 and hides it at the end.
     *
     * @param time animation duration
     * @param interpolator interpolator to hide with
     */
	void fadeOut(long time, Interpolator interpolator){
    	// Made visible first so the fade is drawn even if the view was hidden.
    	shadowView.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(time);
        animation.setInterpolator(interpolator);
        // The listener hides the view at the end. Without it, the view would jump back to full
        // alpha, since the animation does not fill after.
        animation.setAnimationListener(new HideShadowViewEndListener(this));
        shadowView.startAnimation(animation);
	}

	/**
	 * Fades the shadow view out with the accelerate interpolator.
	 */
	void fadeOutDefault(long time) {
		fadeOut(time, accelerateInterpolator);
	}

	/**
	 * Divides a time by the speed factor of the applied config.
	 *
	 * @param time original value
	 * @return time scaled by the speed factor
	 */
	long scaleDuration(long time) {
        // With time 600, speed 2 gives 300 and speed 0.5 gives 1200. The cast truncates, so 1000
        // at speed 3 gives 333. A speed of 0 gives Long.MAX_VALUE.
        return (long) (time / speedFactor);
    }

    /**
     * Does nothing here; subclasses may override it.
     * 
     * @param config
     *            configuration for style
     */
	public void onStyleApplied(BaseMeteorConfig config) {
	}

	/**
	 * The view must contain both frame and frameShadow. applyStyle, fadeIn and fadeOut all use the
	 * fields set here.
	 */
	protected void bindViews(View view, BaseMeteorConfig config) {
		// Throws ClassCastException when the frame view is not a ViewGroup.
		container = ViewFinder.find(view, ViewIds.frame);
		shadowView = ViewFinder.find(view, ViewIds.frameShadow);
		GravityUtil.setGravity(container, config.gravity);

		// View.setAlpha exists from API 11 on. Below that level, config.alpha is not applied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        container.setAlpha(config.alpha);
	    }
	    GravityUtil.setGravity(shadowView, config.gravity);
	}

	/**
	 * Sets the config's image resource, or its bitmap when no resource is set.
	 */
	protected void applyImage(ImageView imageView, BaseMeteorConfig config) {
		// A resource id of 0 or more takes precedence. The default of -1 falls through to the
		// bitmap.
		if (config.imageResId >= 0) {
			imageView.setImageResource(config.imageResId);
		} else {
			imageView.setImageBitmap(config.bitmap);
		}
	}

	/**
	 * Takes the speed factor from the config and reads the size of the frame.
	 *
	 * @param config concrete configuration for this style
	 */
	public void applyStyle(BaseMeteorConfig config) {
		// bindViews must run first, or container is null.
		speedFactor = config.speed;
		// Width and height read 0 until the frame has been laid out.
		viewWidth = container.getWidth();
		viewHeight = container.getHeight();
	}

	protected void applyImageAndTint(ImageView imageView, BaseMeteorConfig config) {
		// Same rule as applyImage: a resource of 0 or more is used, and otherwise the logo
		// bitmap.
		if (config.logoResId >= 0) {
			imageView.setImageResource(config.logoResId);
		} else {
			imageView.setImageBitmap(config.logoBitmap);
		}
		// TINT_NONE, or any other value, sets no filter, so a filter set earlier stays on the
		// view.
		if (config.tintMode == BaseMeteorConfig.TINT_ADD) {
			// Multiplying by white leaves the colors unchanged, and the tint is then added per
			// channel, clamped at 255. For example, red 200 plus 0x80 gives 255.
			imageView.setColorFilter(
					new LightingColorFilter(0xffffff, config.tintColor));
		} else if (config.tintMode == BaseMeteorConfig.TINT_MULTIPLY) {
			imageView.setColorFilter(config.tintColor, PorterDuff.Mode.MULTIPLY);
		} else if (config.tintMode == BaseMeteorConfig.TINT_REPLACE) {
			imageView.setColorFilter(config.tintColor, PorterDuff.Mode.SRC_ATOP);
		}
	}
}

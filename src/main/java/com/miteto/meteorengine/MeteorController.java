/*
 * Builds and runs a timed, direction-aware overlay animation. createView inflates the layout,
 * finds the main image, logo, line shower, slash and ripple views, and places them by the sign of
 * params.direction. play applies the style and calls startSequence, which posts delayed tasks on
 * the handler. Those tasks call back into the package-private methods here, and animation
 * listeners chain later steps; for example, SlideBackListener calls slideOutMain when the back
 * slide ends. Every delay and duration in startSequence goes through scaleDuration, so the steps
 * keep their relative order.
 */
package com.miteto.meteorengine;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.miteto.manager.RenderTarget;
import com.miteto.meteorengine.util.DisplayUtil;
import com.miteto.meteorengine.util.GravityUtil;
import com.miteto.meteorengine.util.ViewFinder;
import com.miteto.meteorengine.widget.LineShowerView;
import com.miteto.meteorengine.widget.LineSpec;
import com.miteto.meteorengine.widget.RippleView;
import com.miteto.meteorengine.widget.SlashLineView;
import com.miteto.meteorengine.widget.SlashSpec;

public class MeteorController extends BaseMeteorView {

	protected ImageView mainImage;
	protected ImageView logo;
	/**
	 * Package-private so that task and listener classes in this package, such as RippleStartTask,
	 * can reach the views and params directly.
	 */
	LineShowerView lineShower;
	SlashLineView slashLine;
	RippleView rippleBackground;

	MeteorParams params;

	public MeteorController(RenderTarget renderTarget, MeteorParams params) {
		super(renderTarget);
		this.params = params;
	}

	@Override
	public View createView(Context c) {
		View root = LayoutInflater.from(c).inflate(LayoutIds.meteor_line, null);

		// 各Viewを取得
		bindViews(root, params);
		mainImage = ViewFinder.find(root, ViewIds.mainImage);
		logo = ViewFinder.find(root, ViewIds.logo);
		lineShower = ViewFinder.find(root, ViewIds.lineShower);
		rippleBackground = ViewFinder.find(root, ViewIds.backgroundRipple);
		slashLine = ViewFinder.find(root, ViewIds.slashLine);

		applyImage(mainImage, params);
		// A negative direction pins the image to the left edge; zero or positive pins it to the
		// right.
		GravityUtil.setGravity(mainImage, params.direction < 0 ? Gravity.LEFT : Gravity.RIGHT);
		applyImageAndTint(logo, params);
		// The logo goes on the side opposite the main image and is centred vertically.
		GravityUtil.setGravity(logo, params.direction < 0
				? Gravity.RIGHT | Gravity.CENTER_VERTICAL
				: Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// Inverse is true only for a strictly positive direction. It must be set before addSlashes
		// and addLines run, because both read the flag when they build their particles.
		slashLine.setInverse((params.direction > 0));
		lineShower.setInverse((params.direction > 0));

		return root;
	}

	@Override
	public void play() {
		applyStyle(params);
		startSequence();
	}

	void slideOutMain(float distance, long duration) {
		// Starts at distance * direction, where slideBackMain stopped, and ends a full view width
		// out on the direction side. For example, direction 1, distance 32 and viewWidth 1080 move
		// the image from 32 to 1080 while it fades.
		Animation out = new TranslateAnimation(
				distance * params.direction, viewWidth * params.direction, 0, 0);
		out.setDuration(duration);
		out.setInterpolator(accelerateInterpolator);

		Animation a = new AlphaAnimation(1, 0);
		a.setDuration(duration);
		// Passing false lets each child keep its own interpolator: the translate accelerates, and
		// the fade uses the default.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(out);
		set.addAnimation(a);
		set.setAnimationListener(new SlideOutEndListener(this));

		mainImage.startAnimation(set);
	}

	void slideBackMain(long inAnimDuration, float distance, long duration) {
		// Moves the image from its resting place to distance * direction at a steady speed.
		// SlideBackListener then hands distance and duration to slideOutMain, so the out slide
		// starts exactly where this one ends.
		Animation backMain = new TranslateAnimation(
				0, distance * params.direction, 0, 0);
		backMain.setDuration(inAnimDuration);
		backMain.setInterpolator(linearInterpolator);
		backMain.setAnimationListener(
				new SlideBackListener(this, distance, duration));
		mainImage.startAnimation(backMain);
	}

	void showLines(long inDur, long duration) {
		lineShower.setVisibility(View.VISIBLE);
		Resources r = getContext().getResources();
		// All sizes are converted from dp, so the shower looks the same across screen densities.
		float lineOffset = DisplayUtil.dpToPx(r, 4);
		float thinWidth = DisplayUtil.dpToPx(r, 1);
		float thickWidth = DisplayUtil.dpToPx(r, 2);
		float shortLength = DisplayUtil.dpToPx(r, 30);
		float midLength = DisplayUtil.dpToPx(r, 40);
		float longLength = DisplayUtil.dpToPx(r, 80);
		float defaultLength = DisplayUtil.dpToPx(r, 50);

		// addLines cycles through these ten specs by index modulo 10 across the whole width. Thin
		// lines use colour A and 45 degrees; thick ones use colour B and 30 degrees, and only the
		// thick ones take duration in place of 0.
		LineSpec[] spec = {
				new LineSpec(params.lineColorA, thinWidth, shortLength, 45.0f, 0, inDur),
				new LineSpec(params.lineColorB, thickWidth, midLength, 30.0f, duration, inDur),
				new LineSpec(params.lineColorA, thinWidth, defaultLength, 45.0f, 0, inDur),
				new LineSpec(params.lineColorA, thinWidth, shortLength, 45.0f, 0, inDur),
				new LineSpec(params.lineColorB, thickWidth, shortLength, 30.0f, duration, inDur),
				new LineSpec(params.lineColorA, thinWidth, longLength, 45.0f, 0, inDur),
				new LineSpec(params.lineColorA, thinWidth, longLength, 45.0f, 0, inDur),
				new LineSpec(params.lineColorB, thickWidth, midLength, 30.0f, duration, inDur),
				new LineSpec(params.lineColorA, thinWidth, defaultLength, 45.0f, 0, inDur),
				new LineSpec(params.lineColorA, thinWidth, shortLength, 45.0f, 0, inDur),
		};
		// lineOffset (4dp) becomes each particle's start height above the top edge.
		lineShower.addLines(spec, lineOffset);
	}

	void slideInMain(long outDur, long duration, long animDuration) {
		mainImage.setVisibility(View.VISIBLE);
		// Rounding happens before doubling. At density 2, 8dp gives 16px, so startMargin is 32; at
		// density 1.5, 8dp gives 12px, so startMargin is 24.
		float startMargin = DisplayUtil.dpToPx(getContext().getResources(), 8) * 2;
		// Enters from one full view width on the side opposite the direction and decelerates into
		// place. startMargin and animDuration go to the end listener for the next step.
		Animation main = new TranslateAnimation(
				-viewWidth * params.direction, 0, 0, 0);
		main.setDuration(outDur);
		main.setInterpolator(decelerateInterpolator);
		main.setAnimationListener(new MainImageSlideEndListener(this, duration, startMargin, animDuration));
		mainImage.startAnimation(main);
	}

	@Override
	public void restart() {
		super.restart();
		// Runs the style hook again with the same params after the base restart.
		onStyleApplied(params);
	}

	void fadeOutRipple(long duration) {
		Animation ripAlpha = new AlphaAnimation(1, 0);
		ripAlpha.setDuration(duration);
		ripAlpha.setAnimationListener(new RippleFadeEndListener(this));
		rippleBackground.startAnimation(ripAlpha);
	}

	void startSequence() {
		// Unscaled timeline: at 0 the first ripple and default fade-in; at 200 RippleStartTask; at
		// 400 the logo; at 500 the lines; at 1100 the logo hides; at 1400 the slashes hide; at
		// 1600 the fade-out.
		long time200 = scaleDuration(200);
		long time300 = scaleDuration(300);
		long time400 = scaleDuration(400);
		long time500 = scaleDuration(500);
		// The first ripple appears at once, in rippleColor and centred; RippleStartTask adds the
		// second ripple.
		rippleBackground.setVisibility(View.VISIBLE);
		rippleBackground.addRipple(params.rippleColor, time200, Gravity.CENTER);
		fadeInDefault(time200);
		// Each step of the animation is scheduled on the handler with a scaled delay
		handler.postDelayed(new RippleStartTask(this, time300, time200), time200);
		handler.postDelayed(new ShowLogoTask(this, time300), time400);
		handler.postDelayed(new ShowLinesTask(this, time200, time400), time500);
		handler.postDelayed(new HideLogoTask(this, time400), scaleDuration(1100));
		handler.postDelayed(new HideSlashTask(this, time400, time200), scaleDuration(1400));
		handler.postDelayed(new FadeOutTask(this, time200, time300), scaleDuration(1600));
	}

	void showSlashLine(long duration) {
		slashLine.setVisibility(View.VISIBLE);
		// The view must already be laid out, because addSlashes sizes the slashes from the view's
		// current width and height.
		setSlashDashes();

		AlphaAnimation a2 = new AlphaAnimation(0, 1);
		a2.setDuration(duration);

		// Shrinks from 1.5 times wide and 2 times tall down to normal size around the view's
		// centre. The pivot uses integer division of the current size.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 2.0f, 1.0f, slashLine.getWidth() / 2, slashLine.getHeight() / 2);
		scaleAnimation.setInterpolator(accelerateInterpolator);
		scaleAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(a2);
		animationSet.addAnimation(scaleAnimation);

		slashLine.startAnimation(animationSet);
	}

	void setSlashDashes() {
		Resources r = getContext().getResources();
		float defaultPadding = DisplayUtil.dpToPx(r, 24);

		// Five specs are cycled across the width at a 30-degree lean. The 24dp padding is the
		// overhang past the top and bottom edges.
		SlashSpec[] slashSpecs = new SlashSpec[5];
		slashSpecs[0] = new SlashSpec(params.lineColorA, DisplayUtil.dpToPx(r, 12), DisplayUtil.dpToPx(r, 24));
		slashSpecs[1] = new SlashSpec(params.lineColorA, DisplayUtil.dpToPx(r, 32), DisplayUtil.dpToPx(r, 108));
		slashSpecs[2] = new SlashSpec(params.lineColorA, DisplayUtil.dpToPx(r, 4), DisplayUtil.dpToPx(r, 140));
		slashSpecs[3] = new SlashSpec(params.lineColorA, DisplayUtil.dpToPx(r, 2), DisplayUtil.dpToPx(r, 16));
		slashSpecs[4] = new SlashSpec(params.lineColorA, DisplayUtil.dpToPx(r, 12), DisplayUtil.dpToPx(r, 96));

		slashLine.addSlashes(30.0, slashSpecs, defaultPadding);
	}

	void hideSlashLine(long duration) {
		AlphaAnimation a2 = new AlphaAnimation(1, 0);
		a2.setDuration(duration);

		// Grows to twice its size around the slash view's centre while fading out.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, slashLine.getWidth() / 2, slashLine.getHeight() / 2);
		scaleAnimation.setInterpolator(accelerateInterpolator);
		scaleAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(a2);
		animationSet.addAnimation(scaleAnimation);

		animationSet.setAnimationListener(new SlashFadeEndListener(this));
		// One AnimationSet is attached to both the slash view and the line shower, and start() is
		// called once, so both views fade and grow together. SlashFadeEndListener fires when the
		// set ends.
		slashLine.setAnimation(animationSet);
		lineShower.setAnimation(animationSet);
		animationSet.start();
	}

	void showLogo(long duration) {
		logo.setVisibility(View.VISIBLE);
		// Spins two full turns back to upright while scaling up from nothing, both around the
		// logo's centre.
		RotateAnimation logoAnimation = new RotateAnimation(-720, 0,
				logo.getWidth() / 2, logo.getHeight() / 2);
		logoAnimation.setInterpolator(linearInterpolator);
		logoAnimation.setDuration(duration);

		ScaleAnimation logoScale = new ScaleAnimation(0, 1.0f, 0, 1.0f,
				logo.getWidth() / 2, logo.getHeight() / 2);
		logoScale.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(logoAnimation);
		animationSet.addAnimation(logoScale);
		logo.startAnimation(animationSet);
	}

	void hideLogo(long duration) {
		// Spins one and a half turns while fading, both accelerating.
		RotateAnimation logoAnimation = new RotateAnimation(0, 540,
				logo.getWidth() / 2, logo.getHeight() / 2);
		logoAnimation.setInterpolator(accelerateInterpolator);
		logoAnimation.setDuration(duration);

		AlphaAnimation a = new AlphaAnimation(1, 0);
		a.setDuration(duration);
		a.setInterpolator(accelerateInterpolator);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(logoAnimation);
		animationSet.addAnimation(a);
		// Fill-after keeps the logo at zero alpha after the spin ends, until LogoSpinEndListener
		// acts.
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(new LogoSpinEndListener(this));
		logo.startAnimation(animationSet);
	}
}

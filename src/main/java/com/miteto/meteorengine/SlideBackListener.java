package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class SlideBackListener extends AnimationListenerAdapter {
	final MeteorController scene;
	final float fraction;
	final long duration;

	SlideBackListener(MeteorController scene, float fraction, long duration) {
		this.scene = scene;
		this.fraction = fraction;
		this.duration = duration;
	}

	/**
	 * Fraction is the distance, so the out slide starts where the back slide stopped.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		scene.slideOutMain(fraction, duration);
	}
}

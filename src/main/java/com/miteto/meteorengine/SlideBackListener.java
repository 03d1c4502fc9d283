/*
 * Chains the main image's two slides: when slideBackMain's animation ends, it starts slideOutMain
 * with the stored distance and duration.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class SlideBackListener extends AnimationListenerAdapter {
	final MeteorController scene;
	final float distance;
	final long duration;

	SlideBackListener(MeteorController scene, float distance, long duration) {
		this.scene = scene;
		this.distance = distance;
		this.duration = duration;
	}

	/**
	 * The out slide starts where the back slide stopped.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		scene.slideOutMain(distance, duration);
	}
}

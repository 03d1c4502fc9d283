package com.miteto.meteorengine;

import android.view.Gravity;

class RippleStartTask implements Runnable {
	final MeteorController scene;
	final long delay;
	final long duration;

	RippleStartTask(MeteorController scene, long delay, long duration) {
		this.scene = scene;
		this.delay = delay;
		this.duration = duration;
	}

	@Override
	public void run() {
		scene.rippleBackground.addRipple(
				scene.params.rippleColorAlt, delay, Gravity.CENTER);
		scene.showSlashLine(delay);
		scene.slideInMain(duration, scene.scaleDuration(1000), delay);
	}
}

/*
 * Runnable that startSequence posts for the 200 step: it adds the second, centred ripple in
 * rippleColorAlt, shows the slash lines, and starts the main image's slide-in.
 */
package com.miteto.meteorengine;

import android.view.Gravity;

class RippleStartTask implements Runnable {
	final MeteorController scene;
	final long showDuration;
	final long slideInDuration;

	RippleStartTask(MeteorController scene, long showDuration, long slideInDuration) {
		this.scene = scene;
		this.showDuration = showDuration;
		this.slideInDuration = slideInDuration;
	}

	@Override
	public void run() {
		scene.rippleBackground.addRipple(
				scene.params.rippleColorAlt, showDuration, Gravity.CENTER);
		scene.showSlashLine(showDuration);
		// slideInDuration times the slide itself; scaleDuration(1000) and showDuration are handed
		// on to the slide's end listener.
		scene.slideInMain(slideInDuration, scene.scaleDuration(1000), showDuration);
	}
}

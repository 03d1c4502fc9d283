/*
 * Runnable that plays one step of a MeteorBoxLayer sequence with durations fixed at construction.
 * It hides the layer's ripple view, then makes six show calls on the layer in a single pass.
 */
package com.miteto.meteorengine;

import android.view.View;

class RunSequenceTask implements Runnable {

    final MeteorBoxLayer box;
    final long showDuration;
    final long slideDuration;
    final long box2TDuration;
    final long outDuration;
    final long box3TDuration;

    RunSequenceTask(MeteorBoxLayer box, long showDuration, long slideDuration, long box2TDuration, long outDuration, long box3TDuration) {
        this.box = box;
        this.showDuration = showDuration;
        this.slideDuration = slideDuration;
        this.box2TDuration = box2TDuration;
        this.outDuration = outDuration;
        this.box3TDuration = box3TDuration;
    }

    @Override
    public void run() {
        // The ripple is hidden before any box is shown, and INVISIBLE keeps its layout space.
        box.ripple.setVisibility(View.INVISIBLE);

        // Each of the first four calls gets showDuration as its first and third argument, with
        // slideDuration between them; box2T and box3T each get their own duration followed by
        // outDuration.
        box.showBox1T(showDuration, slideDuration, showDuration);
        box.showBox1B(showDuration, slideDuration, showDuration);
        box.showMainImage(showDuration, slideDuration, showDuration);
        box.showLogo(showDuration, slideDuration, showDuration);
        box.showBox2T(box2TDuration, outDuration);
        box.showBox3T(box3TDuration, outDuration);
    }
}

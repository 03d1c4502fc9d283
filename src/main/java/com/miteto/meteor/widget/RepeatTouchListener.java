package com.miteto.meteor.widget;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Turns a held press into repeated onPressHeld calls on the owner's timer thread. Touches are
 * ignored while the owner is disabled or has no bitmap.
 */
public abstract class RepeatTouchListener implements View.OnTouchListener {
    /**
     * The running repeat of each pressed view, so that two fingers on two buttons stop apart.
     */
    final Map<View, TimerTask> pendingTasks = new HashMap<View, TimerTask>();
    final ResizableImageView owner;

    public abstract void onPressReleased(View view);

    /**
     * firstTick is true only on the first tick of a press.
     */
    public abstract void onPressHeld(View view, boolean firstTick);

    public RepeatTouchListener(ResizableImageView resizableImageView) {
        owner = resizableImageView;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean processed = false;
        if (owner.isEnabled() && owner.bitmap != null) {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    view.setPressed(true);
                    // repeats the press action every 20 ms while held
                    TimerTask task = new RepeatTimerTask(this, view);
                    pendingTasks.put(view, task);
                    // Delay 0 runs the first tick at once, so a short tap still gives one step.
                    owner.repeatTimer.schedule(task, 0, 20);
                    processed = true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    processed = true;
                    break;
                }
                default: {
                    // Any other action, including up and cancel, stops the repeat. A press that
                    // began while touches were ignored has none.
                    view.setPressed(false);
                    TimerTask task = pendingTasks.remove(view);
                    if (task != null) {
                        task.cancel();
                    }
                    onPressReleased(view);
                    break;
                }
            }
        }
        return processed;
    }

}

/*
 * One repeating tick of a held button, run on the view's Timer thread, which tells the listener
 * whether this is the first tick of the press.
 */
package com.miteto.meteor.widget;

import android.view.View;

import java.util.TimerTask;

class RepeatTimerTask extends TimerTask {
    final View view;
    final RepeatTouchListener owner;
    boolean firstTick = true;

    RepeatTimerTask(RepeatTouchListener repeatTouchListener, View view) {
        owner = repeatTouchListener;
        this.view = view;
    }

    public void run() {
        owner.onPressHeld(view, firstTick);
        firstTick = false;
    }
}

package com.miteto.meteor.picker;

/**
 * Implemented by the activity hosting DirectionFragment, which casts to it in onAttach.
 */
public interface DirectionListener {
    /**
     * Call when a direction selected.
     * @param direction the selected direction
     * @param fromOkButton If true, called from ok button. If false, called from item click.
     */
    void onDirectionSelected(int direction, boolean fromOkButton);
}

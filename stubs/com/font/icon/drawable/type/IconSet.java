/*
 * Stand-in for an outside icon-font library that no package registry serves: the icons the app
 * names. It holds no glyphs; each icon is drawn as one plain solid shape.
 */
package com.font.icon.drawable.type;

public enum IconSet implements Icon {
    COG, WRENCH, ZOOM_IN, ZOOM_OUT, REPEAT, UNDO, RESIZE_FULL, RESIZE_SMALL, RESIZE_VERTICAL;

    @Override
    public boolean isRound() {
        return ordinal() % 2 == 0;
    }
}

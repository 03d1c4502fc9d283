/*
 * Stand-in for an outside icon-font library that no package registry serves: an icon of the set.
 */
package com.font.icon.drawable.type;

public interface Icon {
    /** Whether the stand-in draws this icon round (true) or square (false). */
    boolean isRound();
}

/*
 * Stand-in for an outside drawable library that no package registry serves: the resize modes.
 */
package com.graphics.drawable.resize.mode;

public enum ResizeMode {
    RESIZE_VERTICAL
}

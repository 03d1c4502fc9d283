/*
 * Config holder that adds background, secondary, foreground and two shadow colour ints for
 * PlainRenderer.
 */
package com.miteto.meteorengine;

public class PlainState extends BaseMeteorConfig {
    public int backgroundColor;
    public int secondaryColor;
    public int foregroundColor;
    public int shadowColor1;
    public int shadowColor2;
}

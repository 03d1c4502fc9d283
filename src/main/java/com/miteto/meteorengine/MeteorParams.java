/*
 * Config holder that adds public colour ints for ripples, a box, a shadow and two lines.
 */
package com.miteto.meteorengine;

    public class MeteorParams extends BaseMeteorConfig {
        public int rippleColor;
        public int rippleColorAlt;
        public int boxColor;
        public int shadowColor1;
        public int lineColorB;

        public int lineColorA;
    }

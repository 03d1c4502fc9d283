package com.miteto.meteorengine;

/**
 * A meteor config that adds the colours of the three boxes to {@link BaseMeteorConfig}.
 */
public class MeteorConfig extends BaseMeteorConfig {
	/**
	 * Box1SquareTask passes this to startSquare.
	 */
	public int box1Color;
	/**
	 * Box2SquareTask passes this to startSquare.
	 */
	public int box2Color;
	public int box3Color;
}

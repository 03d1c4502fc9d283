package com.miteto.meteorengine;

/**
 * A meteor config that adds an index, an offset and a count to {@link BaseMeteorConfig}.
 */
public class MeteorConfig extends BaseMeteorConfig {
	/**
	 * Box1SquareTask passes this to startSquare.
	 */
	public int index;
	/**
	 * Box2SquareTask passes this to startSquare.
	 */
	public int offset;
	public int count;
}

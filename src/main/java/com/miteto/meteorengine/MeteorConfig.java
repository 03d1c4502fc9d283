package com.miteto.meteorengine;

/**
 * A meteor config that adds an index, an offset and a count to {@link BaseMeteorConfig}.
 */
public class MeteorConfig extends BaseMeteorConfig {
	/**
	 * HideDelayTask passes this to startSquare.
	 */
	public int index;
	/**
	 * ShowDelayTask passes this to startSquare.
	 */
	public int offset;
	public int count;
}

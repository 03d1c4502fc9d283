package com.miteto.meteorengine;

/**
 * A meteor config that adds an index, an offset and a count to {@link BaseMeteorConfig}.
 */
public class MeteorConfig extends BaseMeteorConfig {
	/**
	 * HideDelayTask passes this to startMeteor.
	 */
	public int index;
	/**
	 * ShowDelayTask passes this to startMeteor.
	 */
	public int offset;
	public int count;
}

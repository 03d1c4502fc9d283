package com.miteto.meteorengine;

import android.graphics.Bitmap;
import android.view.Gravity;

/**
 * A base config for {@link com.miteto.meteorengine.BaseMeteorView}.
 */
public class BaseMeteorConfig {

    /**
     * Alpha of the frame, applied on API 11 and above.
     */
    public float alpha = 1;

	/**
	 * Vertical gravity of the frame and its shadow.
	 */
	public int gravity = Gravity.CENTER_VERTICAL;

	/**
	 * Speed factor; animation times are divided by it.
	 */
	public float speed = 1;

	/**
	 * Resource for the image; used when it is 0 or more, otherwise {@link #bitmap} is used.
	 */
	public int imageResId = -1;

	/**
	 * Bitmap for the image, used when {@link #imageResId} is not set.
	 */
	public Bitmap bitmap;

	public int direction = 1;

	/**
	 * Resource for the logo; used when it is 0 or more,
	 * otherwise {@link #logoBitmap} is used.
	 */
	public int logoResId = -1;

	/**
	 * Bitmap for the logo, used when {@link #logoResId} is not set.
	 */
	public Bitmap logoBitmap;

	/** How {@link #tintColor} is applied to the logo. */
	public int tintMode = TINT_NONE;

	/** Tint color, ignored when the tint mode is {@link #TINT_NONE}. */
	public int tintColor;

	/**
	 * No color filter is set.
     */
	public static final int TINT_NONE = 0;

	/**
	 * The tint color is drawn over the image with SRC_ATOP.
	 */
	public static final int TINT_REPLACE = 1;

	/**
	 * The tint color is added to the image with a lighting filter.
	 */
	public static final int TINT_ADD = 2;

	/**
	 * The tint color is multiplied with the image.
	 */
	public static final int TINT_MULTIPLY = 3;
}

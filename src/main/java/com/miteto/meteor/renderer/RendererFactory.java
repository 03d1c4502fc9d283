/*
 * Base for the per-engine renderer factories. Each subclass owns one config object, returned by
 * getState. The apply methods fill it from preferences, the logo, and the cut-in's image and
 * colours, and createRenderer then hands that same object to a new renderer.
 */
package com.miteto.meteor.renderer;

import android.content.Context;
import android.view.Gravity;

import com.miteto.manager.RenderTarget;
import com.miteto.manager.Renderer;
import com.miteto.meteor.data.CutinPrefs;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteorengine.BaseMeteorConfig;

public abstract class RendererFactory {

	private final Context context;


	public RendererFactory(Context context) {

		this.context = context;
	}

	/*
	 * ファクトリーメソッドとプリセット
	 */

	/**
	 * レンダラのファクトリーメソッド
	 *
	 * @param context
	 * @param engine
	 */
	public static RendererFactory create(Context context, int engine) {
		RendererFactory result;
		// Engine 2 gives the neon factory; 0 and any unknown value fall back to the plain factory.
		switch(engine) {
		case 1:
			result = new ClassicRendererFactory(context);
			break;
		case 2:
			result = new NeonRendererFactory(context);
			break;
		default:
			result = new PlainRendererFactory(context);
			break;
		}
		return result;
	}

	/**
	 * 色のプリセット
	 *
	 * @param styleId
	 */
	public static int[] presetColors(int styleId) {
		// Each preset fills the four slots that applyCutinStyle reads. An unknown styleId returns
		// four zeros, which are fully transparent colours.
		int[] colors = new int[4];

		if(styleId == 0) {
			colors[0] = 0xFFFF8500;
			colors[1] = 0xFF0D0D59;
			colors[2] = 0xFFFFFFFF;
			colors[3] = 0xFFFFA500;

		} else if(styleId == 1) {
			colors[0] = 0xFF008EFF;
			colors[1] = 0xFF008EFF;
			colors[2] = 0xFF000000;
			colors[3] = 0xFF008EFF;

		} else if(styleId == 2) {
			colors[0] = 0xFF8B0C00;
			colors[1] = 0xFF000000;
			colors[2] = 0xFFFFFFFF;
			colors[3] = 0xFF8B0C00;
		}

		return colors;
	}

	/*
	 * 状態の設定
	 */

	protected Context getContext() {
		return context;
	}

	/**
	 * 環境設定を適用
	 *
	 * @param context
	 * @param forceParameters
	 */
	public void applyPreferences(Context context, boolean forceParameters) {

		// Settings are read through the application context of the context passed here, not
		// through the stored field.
		CutinPrefs prefs = new CutinPrefs(context.getApplicationContext());

		// レンダラのセットアップ
		if(forceParameters) {
			// Forcing gives full opacity and vertical centring, but speed always comes from the
			// animation scale setting.
			getState().alpha = 1.0f;
			getState().gravity = Gravity.CENTER_VERTICAL;
			getState().speed = prefs.getAnimScale();

		} else {
			getState().alpha = prefs.getAlpha();
			getState().gravity = prefs.getGravity();
			getState().speed = prefs.getAnimScale();
		}
	}

	/**
	 * ロゴの設定を適用
	 *
	 * @param logo
	 */
	public void applyLogoImage(LogoModel logo) {
		// A null logo leaves the previously applied logo bitmap and tint mode in the config
		// unchanged.
		if(logo != null) {
			getState().logoBitmap = LogoModel.loadBitmapDefault(getContext(), logo.imageUri);
			getState().tintMode = logo.colorFilter;
		}
	}

	protected abstract BaseMeteorConfig getState();

	/**
	 * 画像を適用
	 *
	 * @param cutinItem
	 */
	public void applyCutinImage(CutinModel cutinItem) {
		// A null cut-in likewise keeps the previous bitmap and direction.
		if(cutinItem != null) {
			getState().bitmap = CutinModel.loadBitmapDefault(getContext(), cutinItem.imageUri);
			getState().direction = cutinItem.direction;
		}
	}

	/**
	 * スタイルを適用
	 *
	 * @param cutinItem
	 */
	public abstract void applyCutinStyle(CutinModel cutinItem);

	public abstract Renderer createRenderer(RenderTarget renderTarget);
}

/*
 * Holds fixed int IDs of views as public static finals. BaseMeteorView.bindViews passes frame and
 * frameShadow to ViewFinder.find to locate the container and its shadow in the given view. An ID
 * given as a literal is a compile-time constant. Each blank final is set in the static block when
 * the class initializes, so code that reads it gets the value at run time instead of a copy fixed
 * at its own compile.
 */
package com.miteto.meteorengine;

public final class ViewIds {

	/**
	 * Literal IDs are not in declaration order; for example, action_bar is 2131296325 while
	 * action_bar_activity_content is 2131296256.
	 */
	public static final int action_bar = 2131296325;
	public static final int action_bar_activity_content = 2131296256;
	public static final int action_bar_container = 2131296324;
	public static final int action_bar_root = 2131296320;
	public static final int action_bar_spinner = 2131296257;
	public static final int action_bar_subtitle = 2131296297;
	public static final int action_bar_title = 2131296296;
	public static final int action_context_bar = 2131296326;
	public static final int action_menu_divider = 2131296258;
	public static final int action_menu_presenter = 2131296259;
	public static final int action_mode_bar = 2131296322;
	public static final int action_mode_bar_stub = 2131296321;
	public static final int action_mode_close_button = 2131296298;
	public static final int activity_chooser_view_content = 2131296299;
	public static final int alertTitle = 2131296309;
	public static final int always = 2131296283;
	/**
	 * Each blank final like this one must get exactly one assignment in the static block, or the
	 * class does not compile. Because it is not a constant expression, it cannot serve as a switch
	 * case label.
	 */
	public static final int background;
	public static final int backgroundRipple;
	public static final int beginning = 2131296280;
	public static final int box1B;
	public static final int box1T;
	public static final int box2T;
	public static final int box3T;
	public static final int buttonPanel = 2131296315;
	public static final int checkbox = 2131296317;
	public static final int collapseActionView = 2131296284;
	public static final int contentPanel = 2131296310;
	public static final int custom = 2131296314;
	public static final int customPanel = 2131296313;
	public static final int decor_content_parent = 2131296323;
	public static final int default_activity_button = 2131296302;
	public static final int dialog = 2131296288;
	public static final int disableHome = 2131296268;
	public static final int dropdown = 2131296289;
	public static final int edit_query = 2131296327;
	public static final int end = 2131296281;
	public static final int expand_activities_button = 2131296300;
	public static final int expanded_menu = 2131296316;
	public static final int foreground;
	/**
	 * bindViews uses this ID to find the container. The container's gravity is set from the
	 * config, and so is its alpha on API 11 and above; applyStyle later reads its width and
	 * height.
	 */
	public static final int frame;
	/**
	 * bindViews uses this ID to find the shadow view that fadeIn and fadeOut animate and that
	 * HideShadowViewEndListener hides.
	 */
	public static final int frameShadow;
	public static final int header = 2131296360;
	public static final int home = 2131296260;
	public static final int homeAsUp = 2131296269;
	public static final int icon = 2131296304;
	public static final int ifRoom = 2131296285;
	public static final int image = 2131296301;
	public static final int lineShower;
	public static final int listMode = 2131296265;
	public static final int list_item = 2131296303;
	public static final int logo;
	public static final int mainImage;
	public static final int middle = 2131296282;
	public static final int multiply = 2131296291;
	public static final int never = 2131296286;
	public static final int none = 2131296270;
	public static final int normal = 2131296266;
	public static final int parentPanel = 2131296306;
	public static final int progress_circular = 2131296261;
	public static final int progress_horizontal = 2131296262;
	public static final int radio = 2131296319;
	public static final int ripple;
	public static final int ripples1;
	public static final int screen = 2131296292;
	public static final int scrollView = 2131296311;
	public static final int search_badge = 2131296329;
	public static final int search_bar = 2131296328;
	public static final int search_button = 2131296330;
	public static final int search_close_btn = 2131296335;
	public static final int search_edit_frame = 2131296331;
	public static final int search_go_btn = 2131296337;
	public static final int search_mag_icon = 2131296332;
	public static final int search_plate = 2131296333;
	public static final int search_src_text = 2131296334;
	public static final int search_voice_btn = 2131296338;
	public static final int select_dialog_listview = 2131296339;
	public static final int shadowImage1;
	public static final int shadowImage2;
	public static final int shortcut = 2131296318;
	public static final int showCustom = 2131296271;
	public static final int showHome = 2131296272;
	public static final int showTitle = 2131296273;
	public static final int slashLine;
	public static final int split_action_bar = 2131296263;
	public static final int src_atop = 2131296293;
	public static final int src_in = 2131296294;
	public static final int src_over = 2131296295;
	public static final int submit_area = 2131296336;
	public static final int tabMode = 2131296267;
	public static final int textSpacerNoButtons = 2131296312;
	public static final int title = 2131296305;
	public static final int title_template = 2131296308;
	public static final int topPanel = 2131296307;
	public static final int up = 2131296264;
	public static final int useLogo = 2131296274;
	public static final int withText = 2131296287;
	public static final int wrap_content = 2131296290;

	static {
		// Every value set here lies between 2131296392 and 2131296423. That is above every literal
		// ID in this class, the largest of which is header at 2131296360.
		background = 2131296419;
		backgroundRipple = 2131296416;
		box1B = 2131296413;
		box1T = 2131296411;
		box2T = 2131296410;
		box3T = 2131296409;
		foreground = 2131296423;
		// The assignments follow the names alphabetically, not by value: frame's 2131296392 is the
		// lowest in this block, and foreground's 2131296423 is the highest.
		frame = 2131296392;
		frameShadow = 2131296408;
		lineShower = 2131296418;
		logo = 2131296415;
		mainImage = 2131296412;
		ripple = 2131296414;
		ripples1 = 2131296420;
		shadowImage1 = 2131296422;
		shadowImage2 = 2131296421;
		slashLine = 2131296417;
	}
}

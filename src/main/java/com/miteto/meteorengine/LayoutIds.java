/*
 * Holds fixed int IDs for layouts as public static finals that other code reads by name; nothing
 * here inflates or checks them.
 */
package com.miteto.meteorengine;

public final class LayoutIds {

	/**
	 * The literal values rise with the names in alphabetical order and are one apart within a run;
	 * for example, abc_action_bar_title_item is 2130903040 and abc_simple_dropdown_hint is
	 * 2130903064.
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_material = 2130903049;
	public static final int abc_dialog_title_material = 2130903050;
	public static final int abc_expanded_menu_layout = 2130903051;
	public static final int abc_list_menu_item_checkbox = 2130903052;
	public static final int abc_list_menu_item_icon = 2130903053;
	public static final int abc_list_menu_item_layout = 2130903054;
	public static final int abc_list_menu_item_radio = 2130903055;
	public static final int abc_popup_menu_item_layout = 2130903056;
	public static final int abc_screen_content_include = 2130903057;
	public static final int abc_screen_simple = 2130903058;
	public static final int abc_screen_simple_overlay_action_mode = 2130903059;
	public static final int abc_screen_toolbar = 2130903060;
	public static final int abc_search_dropdown_item_icons_2line = 2130903061;
	public static final int abc_search_view = 2130903062;
	public static final int abc_select_dialog_material = 2130903063;
	public static final int abc_simple_dropdown_hint = 2130903064;
	/**
	 * The run breaks here: after 2130903064, the next value is 2130903067, and the cp_ entries run
	 * up to 2130903069.
	 */
	public static final int cp_simple_list_item = 2130903067;
	public static final int cp_simple_list_item_category = 2130903068;
	public static final int cp_simple_screen = 2130903069;
	/**
	 * These three are blank finals, so each must be assigned exactly once in the static block
	 * below. Because they are not compile-time constants, code that reads them gets the value when
	 * this class initializes, not a copy fixed when that code is compiled.
	 */
	public static final int meteor_box;
	public static final int meteor_line;
	public static final int meteor_ripple;
	public static final int select_dialog_item_material = 2130903091;
	public static final int select_dialog_multichoice_material = 2130903092;
	public static final int select_dialog_singlechoice_material = 2130903093;
	public static final int support_simple_spinner_dropdown_item = 2130903094;

	static {
		// These values, 2130903087 to 2130903089, keep the same ordering as the literals and fall
		// between the cp_ and select_dialog_ entries.
		meteor_box = 2130903087;
		meteor_line = 2130903088;
		meteor_ripple = 2130903089;
	}
}

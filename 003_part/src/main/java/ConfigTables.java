/**
 * Serves fixed lookup tables that turn small integer ids into English UI strings, image, audio and
 * help resource paths, fonts, and layout numbers. getString maps an index to a key through
 * getStringKey, prefixes it with "EN_T_" and looks it up in the bundle loaded from
 * "/Strings/English.h". menuIds and stringKeyOrder are fixed arrays read through count-and-index
 * accessors. The three apply methods write into a holder the caller passes and report whether the
 * id matched. All three read the shared static flag: when it is non-zero, a matched case falls
 * through and later cases overwrite its values.
 */
public class ConfigTables{

    /**
     * Built once when the class initializes; every getString call reads from this one bundle,
     * always with a key of the form "EN_T_" plus a getStringKey result.
     */
    static final Language stringBundle = new Language("/Strings/English.h");
	/**
	 * Seven ids, 1 through 7, read only through getMenuIdCount and getMenuId, so valid positions
	 * are 0 to 6.
	 */
	static int[] menuIds = new int[]
	{
	    1, 
	    2, 
	    3, 
	    4, 
	    5, 
	    6, 
	    7
	};

	/**
	 * A permutation of every index from 8 to 57, each exactly once; all of them fall inside
	 * getStringKey's range, so each maps to a key. For example, position 0 holds 28, which
	 * getStringKey turns into "ABOUT_VENDOR_COPYRIGHT".
	 */
	static int[] stringKeyOrder = new int[]
	{
	    28, 
	    29, 
	    30, 
	    31, 
	    33, 
	    34, 
	    35, 
	    36, 
	    37, 
	    38, 
	    39, 
	    40, 
	    41, 
	    42, 
	    43, 
	    44, 
	    45, 
	    46, 
	    47, 
	    48, 
	    49, 
	    50, 
	    51, 
	    52, 
	    53, 
	    54, 
	    55, 
	    32, 
	    56, 
	    57, 
	    10, 
	    11, 
	    12, 
	    13, 
	    14, 
	    15, 
	    16, 
	    17, 
	    18, 
	    19, 
	    20, 
	    21, 
	    22, 
	    23, 
	    24, 
	    25, 
	    26, 
	    27, 
	    8, 
	    9
	};

	/**
	 * Two-step lookup that resolves the index to a key, then the key to bundle text; for example,
	 * 7 gives "OK" and then the bundle entry "EN_T_OK". What comes back for a key the bundle lacks
	 * depends on Language.
	 */
	public static String getString(int index)
	{
		String key = getStringKey(index);
		// An unmapped index returns before the bundle is touched; StringBuffer.append of a null
		// String writes "null", so skipping this check would query "EN_T_null".
		if (key == null)
		{
		    return null;
		}
		return stringBundle.getString(new StringBuffer().append("EN_T_").append(key).toString());
	}

	/**
	 * Holds the valid indices 1 through 114, each with its own bundle key suffix without the
	 * "EN_T_" prefix; 0, negatives and anything above 114 reach the final return null.
	 */
	static String getStringKey(int index)
	{
		switch (index)
		{
			case 1:
				return "MENU_BACK";
			case 2:
				return "MENU_OPTIONS";
			case 3:
				return "ADD_TO_FAVOURITES";
			case 4:
				return "DELETE_FROM_HISTORY";
			case 5:
				return "DELETE_FROM_FAVOURITES";
			case 6:
				return "MENU_EXIT";
			case 7:
				return "OK";
			case 8:
				return "CANCEL";
			case 9:
				return "ADD";
			case 10:
				return "DELETE";
			case 11:
				return "MORE";
			case 12:
				return "SAVE";
			case 13:
				return "EDIT";
			case 14:
				return "MENU_MENU";
			case 15:
				return "RESUME";
			case 16:
				return "MENU_SELECT";
			case 17:
				return "MENU_UPDATE";
			case 18:
				return "MENU_INVITE";
			case 19:
				return "MENU_TYPE";
			case 20:
				return "MENU_HISTORY";
			case 21:
				return "MENU_SHARE";
			case 22:
				return "MENU_FAVOURITES";
			case 23:
				return "MENU_HELP";
			case 24:
				return "MENU_SETTINGS";
			case 25:
				return "MENU_ABOUT";
			case 26:
				return "ABOUT_VENDOR";
			case 27:
				return "ABOUT_VENDOR_MESSAGE";
			case 28:
				return "ABOUT_VENDOR_COPYRIGHT";
			case 29:
				return "ABOUT_VENDOR_VERSION";
			case 30:
				return "INVITE_CONTENT";
			case 31:
				return "UPDATE_CONTENT";
			case 32:
				return "SHARE_CONTENT";
			case 33:
				return "TYPE_CONTENT";
			case 34:
				return "APP_TITLE";
			case 35:
				return "ENTER_MOBILE_NUMBER";
			case 36:
				return "CONTACT_IS_SAVED";
			case 37:
				return "CONTACT_IS_NOT_SAVED";
			case 38:
				return "UPDATE_APP";
			case 39:
				return "SELECT_FROM_HISTORY";
			case 40:
				return "SELECT_FROM_FAVOURITES";
			case 41:
				return "SMS";
			case 42:
				return "GO_TO_WEB";
			case 43:
				return "SHARE";
			case 44:
				return "CAMERA_ACTIVATE";
			case 45:
				return "CAMERA_SAVE_POWER";
			case 46:
				return "CAMERA_ERROR";
			case 47:
				return "DIAL_NUMBER";
			case 48:
				return "SAVE_TO_CONTACTS";
			case 49:
				return "INVITE_HEADER_MESSAGE";
			case 50:
				return "INVITE_TAILER_MESSAGE";
			case 51:
				return "SETTINGS_SOUND";
			case 52:
				return "SETTINGS_SOUND_OFF";
			case 53:
				return "SETTINGS_SOUND_ABRACADABRA";
			case 54:
				return "SETTINGS_SOUND_BOREALIS";
			case 55:
				return "SETTINGS_SOUND_CATALYST";
			case 56:
				return "SETTINGS_SOUND_CONTACT";
			case 57:
				return "SETTINGS_SOUND_FIREBRAND";
			case 58:
				return "SETTINGS_SOUND_KATMANDU";
			case 59:
				return "SETTINGS_HISTORY";
			case 60:
				return "SETTINGS_HISTORY_AUTO_SAVE";
			case 61:
				return "SETTINGS_HISTORY_DISABLE";
			case 62:
				return "SETTINGS_SOUND_TITLE";
			case 63:
				return "SETTINGS_HISTORY_TITLE";
			case 64:
				return "SETTINGS_TITLE";
			case 65:
				return "NO_HISTORY";
			case 66:
				return "NO_FAVOURITES";
			case 67:
				return "TAP_FOCUS";
			case 68:
				return "PRESS_FOCUS";
			case 69:
				return "GOING_ONLINE";
			case 70:
				return "TO";
			case 71:
				return "TEL";
			case 72:
				return "EMAIL";
			case 73:
				return "WEB";
			case 74:
				return "ADDR";
			case 75:
				return "ORG";
			case 76:
				return "NOTE";
			case 77:
				return "BDAY";
			case 78:
				return "CODE";
			case 79:
				return "INVITE_MESSAGE_SENT";
			case 80:
				return "ERR_SENDING_INVITE_MESSAGE";
			case 81:
				return "SHARE_MESSAGE_SENT";
			case 82:
				return "ERR_SENDING_SHARE_MESSAGE";
			case 83:
				return "SMS_SENT";
			case 84:
				return "ERR_SENDING_SMS";
			case 85:
				return "ERR_CHECKING_FOR_UPDATES";
			case 86:
				return "ERR_DIALING";
			case 87:
				return "ERR_GOING_ONLINE";
			case 88:
				return "ERR_INVALID_CODE";
			case 89:
				return "FAVOURITE_ADDED";
			case 90:
				return "DELETE_QUERY";
			case 91:
				return "ADD_QUERY";
			case 92:
				return "TYPE_WEB_LINK";
			case 93:
				return "TYPE_MOBILE_CODE";
			case 94:
				return "TYPE_CONTACT";
			case 95:
				return "TYPE_SMS";
			case 96:
				return "TYPE_NUMBER";
			case 97:
				return "TYPE_TEXT";
			case 98:
				return "TYPE_CONTENT_DONE";
			case 99:
				return "CAMERA_PROCESSING";
			case 100:
				return "TAP_CAPTURE";
			case 101:
				return "PRESS_CAPTURE";
			case 102:
				return "DECODING_FAILED";
			case 103:
				return "ENTER_PHONE_NUMBER";
			case 104:
				return "CLEAR";
			case 105:
				return "PLEASE_WAIT";
			case 106:
				return "SETTINGS_WEBSITE_TITLE";
			case 107:
				return "SETTINGS_WEBSITE";
			case 108:
				return "SETTINGS_WEBSITE_ON";
			case 109:
				return "SETTINGS_WEBSITE_OFF";
			case 110:
				return "CHECKING_WEBSITE_MESSAGE";
			case 111:
				return "APPROVE_URL_PART_2";
			case 112:
				return "CONTINUE_TO_SITE";
			case 113:
				return "DONT_ASK_AGAIN";
			case 114:
				return "CAMERA_STEADY";
		}
		return null;
	}

	public static int getMenuIdCount()
	{
		// Always 7 while menuIds keeps its seven entries.
		return menuIds.length;
	}

	public static int getMenuId(int index)
	{
		// Has no bounds check, so an index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		return menuIds[index];
	}

	public static int getStringKeyCount()
	{
		// Always 50, one slot for each index from 8 to 57.
		return stringKeyOrder.length;
	}

	public static int getStringKeyOrderAt(int index)
	{
		// The index must lie in 0 to 49, or the array access throws.
		return stringKeyOrder[index];
	}

	/**
	 * Covers indices 1 to 59, all under "/Images/240x320/", and returns null for any other index.
	 * The menu tiles at 10 to 18 each have an "_on" variant exactly nine indices later: 12 gives
	 * Menu/type.jpg and 21 gives Menu/type_on.jpg.
	 */
	public static String getImagePath(int index)
	{
		switch (index)
		{
			case 1:
				return "/Images/240x320/background.jpg";
			case 2:
				return "/Images/240x320/splash_logo.jpg";
			case 3:
				return "/Images/240x320/progress_bar_bg.jpg";
			case 4:
				return "/Images/240x320/header.jpg";
			case 5:
				return "/Images/240x320/header_strip.jpg";
			case 6:
				return "/Images/240x320/header-blank.jpg";
			case 7:
				return "/Images/240x320/softkey_bar.jpg";
			case 8:
				return "/Images/240x320/button_off.png";
			case 9:
				return "/Images/240x320/button_on.png";
			case 10:
				return "/Images/240x320/Menu/updates.jpg";
			case 11:
				return "/Images/240x320/Menu/invite.jpg";
			case 12:
				return "/Images/240x320/Menu/type.jpg";
			case 13:
				return "/Images/240x320/Menu/history.jpg";
			case 14:
				return "/Images/240x320/Menu/share_link.jpg";
			case 15:
				return "/Images/240x320/Menu/favourites.jpg";
			case 16:
				return "/Images/240x320/Menu/help.jpg";
			case 17:
				return "/Images/240x320/Menu/settings.jpg";
			case 18:
				return "/Images/240x320/Menu/about.jpg";
			case 19:
				return "/Images/240x320/Menu/updates_on.jpg";
			case 20:
				return "/Images/240x320/Menu/invite_on.jpg";
			case 21:
				return "/Images/240x320/Menu/type_on.jpg";
			case 22:
				return "/Images/240x320/Menu/history_on.jpg";
			case 23:
				return "/Images/240x320/Menu/share_link_on.jpg";
			case 24:
				return "/Images/240x320/Menu/favourites_on.jpg";
			case 25:
				return "/Images/240x320/Menu/help_on.jpg";
			case 26:
				return "/Images/240x320/Menu/settings_on.jpg";
			case 27:
				return "/Images/240x320/Menu/about_on.jpg";
			case 28:
				return "/Images/240x320/about.jpg";
			case 29:
				return "/Images/240x320/about_logo.jpg";
			case 30:
				return "/Images/240x320/type_field_bg.jpg";
			case 31:
				return "/Images/240x320/invite_share.jpg";
			case 32:
				return "/Images/240x320/command_strip.jpg";
			case 33:
				return "/Images/240x320/updates.jpg";
			case 34:
				return "/Images/240x320/favourites.jpg";
			case 35:
				return "/Images/240x320/help.jpg";
			case 36:
				return "/Images/240x320/history.jpg";
			case 37:
				return "/Images/240x320/settings.jpg";
			case 38:
				return "/Images/240x320/history-settings.jpg";
			case 39:
				return "/Images/240x320/sound-settings.jpg";
			case 40:
				return "/Images/240x320/list_icon_contact.png";
			case 41:
				return "/Images/240x320/list_icon_phone.png";
			case 42:
				return "/Images/240x320/list_icon_sms.png";
			case 43:
				return "/Images/240x320/list_icon_text.png";
			case 44:
				return "/Images/240x320/list_icon_web.png";
			case 45:
				return "/Images/240x320/decode_contact.jpg";
			case 46:
				return "/Images/240x320/decode_phone.jpg";
			case 47:
				return "/Images/240x320/decode_sms.jpg";
			case 48:
				return "/Images/240x320/decode_text.jpg";
			case 49:
				return "/Images/240x320/decode_web.jpg";
			case 50:
				return "/Images/240x320/launching_browser_text.jpg";
			case 51:
				return "/Images/240x320/share_contact.jpg";
			case 52:
				return "/Images/240x320/share_phone.jpg";
			case 53:
				return "/Images/240x320/share_sms.jpg";
			case 54:
				return "/Images/240x320/share_text.jpg";
			case 55:
				return "/Images/240x320/share_link.jpg";
			case 56:
				return "/Images/240x320/scroll_arrow_down.jpg";
			case 57:
				return "/Images/240x320/scroll_arrow_up.jpg";
			case 58:
				return "/Images/240x320/landing-settings.png";
			case 59:
				return "/Images/240x320/command_strip_slim.png";
		}
		return null;
	}

	/**
	 * Covers indices 1 to 6 under "/Audio/"; any other index, including 0, yields null.
	 */
	public static String getAudioPath(int index)
	{
		switch (index)
		{
			case 1:
				return "/Audio/nice_nav_31.wav";
			case 2:
				return "/Audio/nice_nav_02.wav";
			case 3:
				return "/Audio/happyalert.wav";
			case 4:
				return "/Audio/contact.wav";
			case 5:
				return "/Audio/phat04.wav";
			case 6:
				return "/Audio/modern_alert_16.wav";
		}
		return null;
	}

	/**
	 * Ids 1, 3 and 22 get bold medium, 6 gets plain medium, and 2, 4, 5, 7 to 21 and 23 get plain
	 * small. Any other id returns null, so a caller passing an unlisted id must handle a missing
	 * font. Every call goes through FontFactory.create again, so a caller that needs the font
	 * repeatedly should keep the returned value.
	 */
	public static Placer getFont(int index)
	{
		switch (index)
		{
            case 3:
                return FontFactory.create(FontFace.BOLD, FontSize.MEDIUM);
            case 22:
				return FontFactory.create(FontFace.BOLD, FontSize.MEDIUM);
            case 1:
                return FontFactory.create(FontFace.BOLD, FontSize.MEDIUM);

            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
                return FontFactory.create(
                                FontFace.PLAIN, FontSize.SMALL);

            case 6:
                return FontFactory.create(FontFace.PLAIN, FontSize.MEDIUM);
        }
        return null;
	}

	public static String getHelpPath()
	{
		// A single fixed path, independent of the index tables and of the string bundle.
		return "/Help/HelpEnglish.txt";
	}

	// While flag is non-zero each case falls through into the next one.
	public static boolean applyMenuBounds(int menuId, Query item)
	{
	    // The flag is copied into a local once, so a change to ConfigTables.flag during the call has no
	    // effect on it. Ids 1 to 9 lay out a 3 by 3 grid of 76 by 59 cells. Columns start at x 5,
	    // 82 and 159 (76 wide plus a 1 pixel gap) and rows at y 45, 124 and 203 (59 high plus a 20
	    // pixel gap). For example, id 5 is the middle cell and gets (82, 124, 76, 59).
	    int flag = ConfigTables.flag;
		// A null item returns false before any allocation, leaving the caller's object untouched.
		if (item == null)
		{
		    return false;
		}
		// The Rect is replaced before the id is checked, so an unknown id still leaves item.rect
		// as a fresh default Rect even though the method returns false.
		item.rect = new Rect();
		switch (menuId)
		{
			case 1:
				item.rect.x = 5;
				item.rect.y = 45;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			case 2:
				item.rect.x = 82;
				item.rect.y = 45;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			case 3:
				item.rect.x = 159;
				item.rect.y = 45;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			case 4:
				item.rect.x = 5;
				item.rect.y = 124;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			case 5:
				item.rect.x = 82;
				item.rect.y = 124;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			case 6:
				item.rect.x = 159;
				item.rect.y = 124;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			case 7:
				item.rect.x = 5;
				item.rect.y = 203;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			case 8:
				item.rect.x = 82;
				item.rect.y = 203;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			case 9:
				item.rect.x = 159;
				item.rect.y = 203;
				item.rect.width = 76;
				item.rect.height = 59;
				if (flag == 0)
				{
				    return true;
				}
			// Case order here is not numeric: fall-through follows source order, 9 into 35, 45,
			// 14, 34 and then 46. Inserting or moving a case changes what a non-zero flag
			// produces.
			case 35:
				item.rect.x = -45;
				item.rect.y = 39;
				item.rect.width = 330;
				item.rect.height = 248;
				if (flag == 0)
				{
				    return true;
				}
			// Gives a zero-sized rectangle at the origin.
			case 45:
				item.rect.x = 0;
				item.rect.y = 0;
				item.rect.width = 0;
				item.rect.height = 0;
				if (flag == 0)
				{
				    return true;
				}
			case 14:
				item.rect.x = 29;
				item.rect.y = 292;
				item.rect.width = 184;
				item.rect.height = 16;
				if (flag == 0)
				{
				    return true;
				}
			case 34:
				item.rect.x = 17;
				item.rect.y = 227;
				item.rect.width = 205;
				item.rect.height = 44;
				if (flag == 0)
				{
				    return true;
				}
			case 46:
				item.rect.x = 0;
				item.rect.y = 291;
				item.rect.width = 240;
				item.rect.height = 29;
				if (flag == 0)
				{
				    return true;
				}
				// Reached only when flag is non-zero. Any matched id has then run through every
				// later case, ending with case 46's (0, 291, 240, 29), and reports false. For
				// example, id 1 ends with those values.
				return false;
			default:
				return false;
		}
	}

	// While flag is non-zero each case falls through into the next one.
	public static boolean applyItemMetrics(int metric, IntValue data)
	{
	    // An unknown metric or a null holder returns false and leaves data.value unchanged, unlike
	    // applyMenuBounds, which always resets item.rect first. The ids here are 10 to 13, 15 to
	    // 33, 36 to 44 and 49 to 65. The menu bounds ids (1 to 9, 14, 34, 35, 45, 46) and the text
	    // style ids (47, 48) are disjoint from these, so any id from 1 to 65 matches exactly one
	    // of the three apply methods. Example: metric 13 stores 279 and returns true while flag is
	    // zero.
	    int flag = ConfigTables.flag;
		if (data == null)
		{
		    return false;
		}
		switch (metric)
		{
			case 10:
				data.value = 10;
				if (flag == 0)
				{
				    return true;
				}
			case 11:
				data.value = 6;
				if (flag == 0)
				{
				    return true;
				}
			case 12:
				data.value = 87;
				if (flag == 0)
				{
				    return true;
				}
			case 13:
				data.value = 279;
				if (flag == 0)
				{
				    return true;
				}
			case 15:
				data.value = 79;
				if (flag == 0)
				{
				    return true;
				}
			case 16:
				data.value = 1;
				if (flag == 0)
				{
				    return true;
				}
			case 22:
				data.value = 0;
				if (flag == 0)
				{
				    return true;
				}
			case 23:
				data.value = 2;
				if (flag == 0)
				{
				    return true;
				}
			case 24:
				data.value = 58;
				if (flag == 0)
				{
				    return true;
				}
			case 25:
				data.value = 48;
				if (flag == 0)
				{
				    return true;
				}
			case 26:
				data.value = 135;
				if (flag == 0)
				{
				    return true;
				}
			case 27:
				data.value = 48;
				if (flag == 0)
				{
				    return true;
				}
			case 28:
				data.value = 140;
				if (flag == 0)
				{
				    return true;
				}
			case 29:
				data.value = 48;
				if (flag == 0)
				{
				    return true;
				}
			case 30:
				data.value = 140;
				if (flag == 0)
				{
				    return true;
				}
			case 31:
				data.value = 89;
				if (flag == 0)
				{
				    return true;
				}
			case 32:
				data.value = 178;
				if (flag == 0)
				{
				    return true;
				}
			case 33:
				data.value = 70;
				if (flag == 0)
				{
				    return true;
				}
			case 63:
				data.value = 120;
				if (flag == 0)
				{
				    return true;
				}
			// Follows 63 in source order, so with a non-zero flag, 63 falls into 17 rather than
			// 64. The same applies to 61 and 62, which sit before 58.
			case 17:
				data.value = 200;
				if (flag == 0)
				{
				    return true;
				}
			case 18:
				data.value = 230;
				if (flag == 0)
				{
				    return true;
				}
			case 19:
				data.value = 212;
				if (flag == 0)
				{
				    return true;
				}
			case 20:
				data.value = 248;
				if (flag == 0)
				{
				    return true;
				}
			case 21:
				data.value = 35;
				if (flag == 0)
				{
				    return true;
				}
			case 36:
				data.value = 272;
				if (flag == 0)
				{
				    return true;
				}
			case 37:
				data.value = 40;
				if (flag == 0)
				{
				    return true;
				}
			case 38:
				data.value = 12;
				if (flag == 0)
				{
				    return true;
				}
			case 39:
				data.value = 0;
				if (flag == 0)
				{
				    return true;
				}
			case 40:
				data.value = 3;
				if (flag == 0)
				{
				    return true;
				}
			case 41:
				data.value = 0;
				if (flag == 0)
				{
				    return true;
				}
			case 42:
				data.value = -6;
				if (flag == 0)
				{
				    return true;
				}
			case 43:
				data.value = 5;
				if (flag == 0)
				{
				    return true;
				}
			case 44:
				data.value = 2;
				if (flag == 0)
				{
				    return true;
				}
			case 49:
				data.value = 200;
				if (flag == 0)
				{
				    return true;
				}
			case 50:
				data.value = 1;
				if (flag == 0)
				{
				    return true;
				}
			case 51:
				data.value = 18;
				if (flag == 0)
				{
				    return true;
				}
			case 52:
				data.value = 5;
				if (flag == 0)
				{
				    return true;
				}
			case 53:
				data.value = 20;
				if (flag == 0)
				{
				    return true;
				}
			case 54:
				data.value = 5;
				if (flag == 0)
				{
				    return true;
				}
			case 55:
				data.value = 10;
				if (flag == 0)
				{
				    return true;
				}
			case 56:
				data.value = 10;
				if (flag == 0)
				{
				    return true;
				}
			case 57:
				data.value = 100;
				if (flag == 0)
				{
				    return true;
				}
			case 61:
				data.value = 1000;
				if (flag == 0)
				{
				    return true;
				}
			case 62:
				data.value = 10;
				if (flag == 0)
				{
				    return true;
				}
			case 58:
				data.value = 100;
				if (flag == 0)
				{
				    return true;
				}
			case 59:
				data.value = 100;
				if (flag == 0)
				{
				    return true;
				}
			case 60:
				data.value = 10;
				if (flag == 0)
				{
				    return true;
				}
			case 64:
				data.value = 289;
				if (flag == 0)
				{
				    return true;
				}
			case 65:
				data.value = 302;
				if (flag == 0)
				{
				    return true;
				}
				// Reached only when flag is non-zero; every matched metric then finishes with case
				// 65's 302 in data.value and returns false.
				return false;
			default:
				return false;
		}
	}

	// While flag is non-zero case 47 falls through into case 48.
	public static boolean applyTextStyle(int style, ContextHolder context)
	{
	    // Writes one of two ImageIds constants into the caller's holder; a null holder returns
	    // false without writing anything.
	    int flag = ConfigTables.flag;
		if (context == null)
		{
		    return false;
		}
		switch (style)
		{
			case 47:
				context.context = ImageIds.DEFAULT_ID;
				if (flag == 0)
				{
				    return true;
				}
			case 48:
				context.context = ImageIds.ALTERNATE_ID;
				if (flag == 0)
				{
				    return true;
				}
				// Reached only with a non-zero flag. Style 47 then ends holding ALTERNATE_ID, and
				// both 47 and 48 report false.
				return false;
			default:
				return false;
		}
	}


  /**
   * Shared by all three apply methods and never assigned in this class. As a static int it starts
   * at 0, so by default each matched case returns true at once with only its own values written.
   */
  public static int flag;
}

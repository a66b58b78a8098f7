/*
 * Maps between integer situation codes and their localized display names, in both directions,
 * using the string resources of the given Context. The codes are 1 to 11, 13 to 16 and 18.
 * getSituationType reverses getSituationString for each mapped code, so a code turned into a name
 * and back gives the same code. Unknown input falls back to code 2 and its clothing string in both
 * directions.
 */
package com.quavoto.smartlight.utils;

import android.content.Context;

import com.quavoto.smartlight.R;

public class SituationTypeUtils {
	public static String getSituationString(Context context, int type) {
		// Starts with the clothing string so that unmapped codes such as 0, 12, 17 or negatives
		// still return a name, the same one code 2 gives.
		String str = context.getString(R.string.str_clothing);

		// Each branch tests for equality only, so code 13 being checked before 10 and 11 has no
		// effect on the result.
		if (type == 1) {
			str = context.getString(R.string.str_groceries);
		} else if (type == 2) {
			str = context.getString(R.string.str_clothing);
		} else if (type == 3) {
			str = context.getString(R.string.str_plants);
		} else if (type == 4) {
			str = context.getString(R.string.str_others);
		}else if (type == 5) {
			str = context.getString(R.string.str_fruits);
		}else if (type == 6) {
			str = context.getString(R.string.str_vegetable);
		}else if (type == 7) {
			str = context.getString(R.string.str_iced);
		}else if (type == 8) {
			str = context.getString(R.string.str_meat);
		}else if (type == 9) {
			str = context.getString(R.string.str_bread);
		}else if (type == 13) {
			str = context.getString(R.string.ore);
		}else if (type == 10) {
			str = context.getString(R.string.leather);
		}else if (type == 11) {
			str = context.getString(R.string.tile);
		}else if (type == 14) {
			str = context.getString(R.string.artwork);
		}else if (type == 15) {
			str = context.getString(R.string.ceramic);
		}else if (type == 16) {
			str = context.getString(R.string.furniture);
		}else if (type == 18) {
			str = context.getString(R.string.jade);
		}
		return str;
	}
	/**
	 * Compares the name, ignoring case, against each localized string in turn and returns the code
	 * of the first match. If two resources had the same text, the earlier branch would win. A null
	 * name throws NullPointerException on the first comparison.
	 */
	public static int getSituationType(Context context, String name) {
		// A name that matches nothing, such as an empty string, yields 2, the clothing code.
		int result = 2;
		// The strings are looked up again on every call, so the match follows the device's current
		// locale. A name saved under another language will not match and falls back to 2.
		if (name.equalsIgnoreCase(context.getString(R.string.str_groceries))) {
			result = 1;
		} else if (name.equalsIgnoreCase(context.getString(R.string.str_clothing))) {
			result = 2;
		} else if (name.equalsIgnoreCase(context.getString(R.string.str_plants))) {
			result = 3;
		} else if (name.equalsIgnoreCase(context.getString(R.string.str_others))) {
			result = 4;
		} else if (name.equalsIgnoreCase(context.getString(R.string.str_fruits))) {
			result = 5;
		} else if (name.equalsIgnoreCase(context.getString(R.string.str_vegetable))) {
			result = 6;
		} else if (name.equalsIgnoreCase(context.getString(R.string.str_iced))) {
			result = 7;
		} else if (name.equalsIgnoreCase(context.getString(R.string.str_meat))) {
			result = 8;
		} else if (name.equalsIgnoreCase(context.getString(R.string.str_bread))) {
			result = 9;
		} else if (name.equalsIgnoreCase(context.getString(R.string.leather))) {
			result = 10;
		} else if (name.equalsIgnoreCase(context.getString(R.string.tile))) {
			result = 11;
		}else if (name.equalsIgnoreCase(context.getString(R.string.ore))) {
			result = 13;
		} else if (name.equalsIgnoreCase(context.getString(R.string.artwork))) {
			result = 14;
		}else if (name.equalsIgnoreCase(context.getString(R.string.ceramic))) {
			result = 15;
		}else if (name.equalsIgnoreCase(context.getString(R.string.furniture))) {
			result = 16;
		}else if (name.equalsIgnoreCase(context.getString(R.string.jade))) {
			result = 18;
		}

		return result;
	}

}

package com.lorlanix.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_pref_print {

/**
 * Entry point for this layout's script. It only applies the scale rate to every view, with no
 * per-view anchoring.
 */
public static void LS_general(BA ba, android.view.View rootPanel, LayoutValues lcm, java.util.Map pvh,
    java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {

LayoutBuilder.setScaleRate(0.3);

LayoutBuilder.scaleAll(views);
	}
}

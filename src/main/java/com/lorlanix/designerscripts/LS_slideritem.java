/*
 * Sets the auto-scale rate to 0.3 but scales no view, then stretches clv_slideritem over the whole
 * parent area from its top-left corner.
 */
package com.lorlanix.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_slideritem {

public static void LS_general(BA ba, android.view.View rootPanel, LayoutValues lcm, java.util.Map pvh,
    java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {

LayoutBuilder.setScaleRate(0.3);

// If views has no clv_slideritem key, get returns null and reading vw throws.
views.get("clv_slideritem").vw.setLeft(0);
views.get("clv_slideritem").vw.setWidth((int) (0 + width * 1.0 - 0));
views.get("clv_slideritem").vw.setTop(0);
views.get("clv_slideritem").vw.setHeight((int) (0 + height * 1.0 - 0));
	}
}

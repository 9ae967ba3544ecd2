/*
 * Auto-scales the views of this layout; nothing is moved or resized by hand.
 */
package com.lorlanix.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

@SuppressWarnings("all")
public class LS_infowindow {

    public static void LS_general(BA ba, View vw, LayoutValues LV, Map devSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// setScaleRate must come first so that this call scales every view in props at 0.3.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(props));
return;
}
}

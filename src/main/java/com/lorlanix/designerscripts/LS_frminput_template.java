/*
 * Auto-scales the input layout, then places pnlover_error centred horizontally near the top.
 */
package com.lorlanix.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

@SuppressWarnings("all")
public class LS_frminput_template {

    public static void LS_general(BA ba, View vw, LayoutValues LV, Map devSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// This must run before the centring below, because it reads the panel's scaled width. getWidth()/2
// is integer division: width 720 and a 401-wide panel give 360 - 200 = 160.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(props));
// center the error panel horizontally, 20dip from the top
props.get("pnlover_error").vw.setLeft((int)((width*0.5-props.get("pnlover_error").vw.getWidth()/2)));
// This is 40 pixels with scale 2.0.
props.get("pnlover_error").vw.setTop((int)((scale*20.0)));
return;
}
}

/*
 * Centres the single loading indicator view in the layout without calling scaleAll, so the size
 * read is the one already in props.
 */
package com.lorlanix.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

@SuppressWarnings("all")
public class LS_loadingindicator {

    public static void LS_general(BA ba, View vw, LayoutValues LV, Map devSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// center the indicator in the layout
props.get("b4xloadingindicator21").vw.setLeft((int)((width*0.5-props.get("b4xloadingindicator21").vw.getWidth()/2)));
// getHeight()/2 is integer division: height 1000 and an 81-high view give 500 - 40 = 460.
props.get("b4xloadingindicator21").vw.setTop((int)((height*0.5-props.get("b4xloadingindicator21").vw.getHeight()/2)));
return;
}
}

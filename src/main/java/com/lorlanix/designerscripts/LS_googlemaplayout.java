/*
 * Lays out a map screen: a 50dip toolbar across the top, mapfragment1 filling the height below it,
 * and a 50x71dip center view over the map. The center view's position is computed from the map's
 * final size, so the map lines must run before it.
 */
package com.lorlanix.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

@SuppressWarnings("all")
public class LS_googlemaplayout {

    public static void LS_general(BA ba, View vw, LayoutValues LV, Map devSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(props));
props.get("toolbar").vw.setLeft((int)(0));
props.get("toolbar").vw.setTop((int)(0));
props.get("toolbar").vw.setWidth((int)((width*1.0)));
props.get("toolbar").vw.setHeight((int)((scale*50.0)));
props.get("mapfragment1").vw.setLeft((int)(0));
props.get("mapfragment1").vw.setTop((int)((props.get("toolbar").vw.getHeight())));
props.get("mapfragment1").vw.setWidth((int)((width*1.0)));
// With height 1280 and scale 2.0 the toolbar is 100 high, which leaves 1180 for the map.
props.get("mapfragment1").vw.setHeight((int)((height*1.0-props.get("toolbar").vw.getHeight())));
props.get("center").vw.setHeight((int)((scale*71.0)));
props.get("center").vw.setWidth((int)((scale*50.0)));
// Centred horizontally on the map: 720/2 - 100/2 = 310 with width 720 and scale 2.0.
props.get("center").vw.setLeft((int)((props.get("mapfragment1").vw.getWidth())/(double)2-props.get("center").vw.getWidth()/(double)2));
// the bottom of the center marker sits on the middle of the map
props.get("center").vw.setTop((int)((props.get("toolbar").vw.getHeight())+(props.get("mapfragment1").vw.getHeight())/(double)2-props.get("center").vw.getHeight()/(double)1));
return;
}
}

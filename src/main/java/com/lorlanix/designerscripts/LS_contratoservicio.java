/*
 * Sizes panel_contratoservicio to the full width and height after scaleAll. Its left and top are
 * not set here, so it keeps the position it had after scaling.
 */
package com.lorlanix.designerscripts;

import java.util.Map;

public class LS_contratoservicio {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues prevScales, Map devSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);


    props.get("panel_contratoservicio").vw.setWidth((int)(width*(1.0)));
    props.get("panel_contratoservicio").vw.setHeight((int)(height*(1.0)));
};
}

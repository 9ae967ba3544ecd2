/*
 * Stretches the single clv1 view over the whole area given by width and height, anchored at the
 * top-left corner, after scaleAll has run on every view.
 */
package com.lorlanix.designerscripts;

import java.util.Map;

public class LS_clv1busca {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues prevScales, Map devSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);


    props.get("clv1").vw.setTop((int)(0));
    props.get("clv1").vw.setLeft((int)(0));
    props.get("clv1").vw.setWidth((int)(width*(1.0)));
    props.get("clv1").vw.setHeight((int)(height*(1.0)));
};
}

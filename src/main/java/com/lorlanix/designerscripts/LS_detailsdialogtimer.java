/*
 * Centres lblseconds over progressbar1, both across and down, using the sizes left by scaleAll.
 * Only the label's position changes, not its size.
 */
package com.lorlanix.designerscripts;

import java.util.Map;

public class LS_detailsdialogtimer {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues prevScales, Map devSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);


    // The halving uses integer division: progressbar1 at left 100 and width 200 with a 51-wide
    // label gives 100 + 100 - 25 = 175.
    props.get("lblseconds").vw.setLeft((int)(props.get("progressbar1").vw.getLeft()+props.get("progressbar1").vw.getWidth()/2-props.get("lblseconds").vw.getWidth()/2));
    props.get("lblseconds").vw.setTop((int)(props.get("progressbar1").vw.getTop()+props.get("progressbar1").vw.getHeight()/2-props.get("lblseconds").vw.getHeight()/2));
};
}

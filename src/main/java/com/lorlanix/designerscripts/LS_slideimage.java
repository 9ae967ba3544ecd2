/*
 * Lays out a full-screen page: after auto-scaling all views at rate 0.3, it pins toolbar to the
 * top, fills the rest with zpg, and lays b4xpageindicator1 over the bottom edge.
 */
package com.lorlanix.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_slideimage {

public static void LS_general(BA ba, android.view.View rootPanel, LayoutValues lcm, java.util.Map pvh,
    java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {

LayoutBuilder.setScaleRate(0.3);

LayoutBuilder.scaleAll(views);
views.get("toolbar").vw.setLeft(0);
views.get("toolbar").vw.setTop(0);
views.get("toolbar").vw.setWidth((int) (0 + width * 1.0 - 0));
views.get("toolbar").vw.setHeight((int) ((50.0 * scale) - 0));
views.get("zpg").vw.setLeft(0);
// zpg starts below the toolbar and takes the remaining height, so toolbar must be sized first;
// with height 800 and scale 2, zpg spans 100 to 800.
views.get("zpg").vw.setTop((int) (0 + (views.get("toolbar").vw.getHeight())));
views.get("zpg").vw.setWidth((int) (0 + width * 1.0 - 0));
views.get("zpg").vw.setHeight((int) (0 + height * 1.0 - 0 - (views.get("toolbar").vw.getHeight())));
views.get("b4xpageindicator1").vw.setLeft(0);
views.get("b4xpageindicator1").vw.setHeight((int) (30.0 * scale - 0));
views.get("b4xpageindicator1").vw.setWidth((int) (0 + width * 1.0 - 0));
// The indicator covers the bottom 30*scale pixels of zpg; at height 800 and scale 2 its top is
// 740.
views.get("b4xpageindicator1").vw.setTop((int) (0 + height * 1.0 - (30.0 * scale)));
	}
}

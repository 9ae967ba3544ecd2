/*
 * Stacks four views down one layout: two square views, each followed by a wider text area placed
 * 10 scaled units below it. scaleAll runs first, so the sizes and positions set here replace its
 * result for these four views.
 */
package com.lorlanix.designerscripts;

import java.util.Map;

public class LS_biometric {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues prevScales, Map devSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);


    props.get("labelcandado").vw.setWidth((int)(70*(1.0*scale)));
    props.get("labelcandado").vw.setHeight((int)(70*(1.0*scale)));
    // Centres the square horizontally. With width 1080 and scale 2, the 140-wide view gets left
    // 540 - 70 = 470.
    props.get("labelcandado").vw.setLeft((int)(width*(0.5)-(props.get("labelcandado").vw.getWidth()/(2.0))));
    props.get("labelcandado").vw.setTop((int)(height*(0.1)));
    props.get("labeltitulo").vw.setWidth((int)(width*(0.7)));
    props.get("labeltitulo").vw.setLeft((int)(width*(0.15)));
    props.get("labeltitulo").vw.setHeight((int)(50*(1.0*scale)));
    // Reads labelcandado's top and height, so it must come after they are set above. With height
    // 1920 and scale 2 this gives 192 + 140 + 20 = 352.
    props.get("labeltitulo").vw.setTop((int)(props.get("labelcandado").vw.getTop()+props.get("labelcandado").vw.getHeight()+10*(1.0*scale)));
    props.get("labelexclamacion").vw.setWidth((int)(70*(1.0*scale)));
    props.get("labelexclamacion").vw.setHeight((int)(70*(1.0*scale)));
    props.get("labelexclamacion").vw.setLeft((int)(props.get("labelcandado").vw.getLeft()));
    props.get("labelexclamacion").vw.setTop((int)(height*(0.5)));
    props.get("labeltxt").vw.setWidth((int)(width*(0.9)));
    props.get("labeltxt").vw.setLeft((int)(width*(0.05)));
    props.get("labeltxt").vw.setHeight((int)(150*(1.0*scale)));
    // Same stacking rule as labeltitulo. At height 1920 and scale 2, labelexclamacion sits at 960,
    // so this top is 960 + 140 + 20 = 1120.
    props.get("labeltxt").vw.setTop((int)(props.get("labelexclamacion").vw.getTop()+props.get("labelexclamacion").vw.getHeight()+10*(1.0*scale)));
};
}

/*
 * Splits the screen into a crop area on top and a strip of four equal buttons along the bottom. mg
 * is the y-coordinate where the strip starts, 70 scaled units above the bottom edge. btn_size is a
 * quarter of the width. The crop view fills everything above mg, and the buttons fill the strip
 * left to right.
 */
package com.lorlanix.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_cropimage {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues prevScales, Map devSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
String _mg = "";
String _btn_size = "";

 // At width 1080, height 1920 and scale 2: mg = 1920 - 140 = 1780 and btn_size = 270, so every
 // button is 270 by 140.
 _mg = BA.NumberToString(height*(1.0)-70*(1.0*scale));
 _btn_size = BA.NumberToString( width*(1.0)/4);
 props.get("xresizeandcrop1").vw.setLeft((int)(0));
 props.get("xresizeandcrop1").vw.setWidth((int)(width*(1.0)-0));
 props.get("xresizeandcrop1").vw.setTop((int)(0));
 props.get("xresizeandcrop1").vw.setHeight((int)(Double.parseDouble(_mg)-0));
 props.get("btn_cancel").vw.setLeft((int)(0));
 props.get("btn_cancel").vw.setWidth((int)(Double.parseDouble(_btn_size)-0-0));
 props.get("btn_cancel").vw.setTop((int)(Double.parseDouble(_mg)));
 props.get("btn_cancel").vw.setHeight((int)(height*(1.0)-Double.parseDouble(_mg)-0));
 props.get("rotizq").vw.setLeft((int)(Double.parseDouble(_btn_size)));
 // Each width is the gap between consecutive quarter marks, and each cast truncates on its own.
 // With width 1081 the lefts are 270, 540 and 810 and every width is 270, leaving the last pixel
 // column unfilled.
 props.get("rotizq").vw.setWidth((int)(Double.parseDouble(_btn_size)*(2)-Double.parseDouble(_btn_size)-0));
 props.get("rotizq").vw.setTop((int)(Double.parseDouble(_mg)));
 props.get("rotizq").vw.setHeight((int)(height*(1.0)-Double.parseDouble(_mg)-0));
 props.get("rotder").vw.setLeft((int)(Double.parseDouble(_btn_size)*(2)));
 props.get("rotder").vw.setWidth((int)(Double.parseDouble(_btn_size)*(3)-Double.parseDouble(_btn_size)*(2)-0));
 props.get("rotder").vw.setTop((int)(Double.parseDouble(_mg)));
 props.get("rotder").vw.setHeight((int)(height*(1.0)-Double.parseDouble(_mg)-0));
 props.get("btn_ok").vw.setLeft((int)(Double.parseDouble(_btn_size)*(3)));
 props.get("btn_ok").vw.setWidth((int)(Double.parseDouble(_btn_size)*(4)-Double.parseDouble(_btn_size)*(3)-0));
 props.get("btn_ok").vw.setTop((int)(Double.parseDouble(_mg)));
 props.get("btn_ok").vw.setHeight((int)(height*(1.0)-Double.parseDouble(_mg)-0));
};
}

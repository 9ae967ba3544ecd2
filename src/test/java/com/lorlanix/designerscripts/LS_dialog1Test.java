/*
 * Calls LS_dialog1.LS_general directly on a 720 x 1280 root at scale 3, with twelve placeholder
 * panels named as the dialog's views, then checks a few of the resulting tops, lefts and widths.
 */
package com.lorlanix.designerscripts;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LS_dialog1Test {
    @Test
    public void placesTheViewsAsItsLinesSay() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.lorlanix", "test");
        PanelWrapper root = new PanelWrapper();
        root.Initialize(ba, "");
        HashMap<String, LayoutBuilder.ViewWrapperAndAnchor> props = new HashMap<>();
        for (String name : new String[] {"panel1", "lab_familia", "spin_familia", "spin_tarifa", "lab_tarifa",
                "lab_nombreproducto", "item_name", "lab_impuesto", "spin1_iva", "lab_item_total", "item_total",
                "item_descripcion"}) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, "");
            // Views whose names start with spin begin 150 wide and the rest 100, all at 10, 10 and
            // 40 high; a script line that keeps a starting size makes these inputs part of the
            // expected numbers.
            root.AddView(p.getObject(), 10, 10, name.startsWith("spin") ? 150 : 100, 40);
            props.put(name, new LayoutBuilder.ViewWrapperAndAnchor(p));
        }
        LS_dialog1.LS_general(ba, root.getObject(), new LayoutValues(), new HashMap<>(), props, 720, 1280, 3f);
        // 702 is 720 minus 18, panel1's top; 684 is 720 minus 36, and 620 is 720 minus 100.
        assertEquals(18, props.get("panel1").vw.getTop());
        assertEquals(702, props.get("panel1").vw.getWidth());
        assertEquals(620, props.get("lab_familia").vw.getLeft());
        assertEquals(570, props.get("spin_tarifa").vw.getLeft());
        assertEquals(620, props.get("item_name").vw.getWidth());
        assertEquals(684, props.get("item_descripcion").vw.getWidth());
    }
}

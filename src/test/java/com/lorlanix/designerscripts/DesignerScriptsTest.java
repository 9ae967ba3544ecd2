/*
 * Runs the LS_ designer-script classes by reflection, with the arguments the layout loader passes.
 * run builds a root panel and fills it with plain panels keyed by name at one fixed place and
 * size. It then sets LayoutBuilder's static layout width, height and scale, invokes the static
 * LS_general and restores those statics. The test checks the positions and sizes each script
 * computed for a 720 x 1280 screen at density 2.
 */
package com.lorlanix.designerscripts;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The designer scripts of the screens that are not in this part, run as the layout loader runs them. */
@RunWith(RobolectricTestRunner.class)
public class DesignerScriptsTest {
    /**
     * Screen size in pixels and density, passed both to LayoutBuilder's statics and to LS_general,
     * so the two agree.
     */
    static final int W = 720, H = 1280;
    static final float SCALE = 2f;

    /** Runs LS_name on a 720 x 1280 panel (density 2) holding the named views, each at 10, 20, 100 x 40. */
    private static Map<String, ViewWrapper<?>> run(String name, String... views) throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.lorlanix", "test");
        PanelWrapper root = new PanelWrapper();
        root.Initialize(ba, "");
        // props is the name-to-view map the script receives; out keeps the same wrappers so the
        // caller can read the results back.
        HashMap<String, LayoutBuilder.ViewWrapperAndAnchor> props = new HashMap<>();
        Map<String, ViewWrapper<?>> out = new HashMap<>();
        for (String v : views) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, "");
            // Every view starts at left 10, top 20, 100 wide and 40 high, which is where the first
            // loop's 11, 22, 110 and 44 come from.
            root.AddView(p.getObject(), 10, 20, 100, 40);
            props.put(v, new LayoutBuilder.ViewWrapperAndAnchor(p));
            out.put(v, p);
        }
        // The statics are reset in finally, so a script that throws does not leave a 720 x 1280
        // layout set for later runs or tests.
        layout(W, H, SCALE);
        try {
            // The class is looked up by name so one helper serves every screen; an unknown name
            // fails with ClassNotFoundException.
            Class.forName("com.lorlanix.designerscripts.LS_" + name).getMethod("LS_general", BA.class, android.view.View.class,
                    LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                    .invoke(null, ba, root.getObject(), new LayoutValues(), new HashMap<>(), props, W, H, SCALE);
        } finally {
            layout(0, 0, 1f);
        }
        return out;
    }

    /** The size and density of the layout being built, which the loader sets while the script runs. */
    private static void layout(int width, int height, float scale) throws Exception {
        // Each pair is a private static field name and its value; width and height are boxed as
        // Integer and scale as Float, which Field.set unboxes into the fields.
        for (Object[] f : new Object[][] {{"layoutWidth", width}, {"layoutHeight", height}, {"layoutScale", scale}}) {
            Field field = LayoutBuilder.class.getDeclaredField((String) f[0]);
            field.setAccessible(true);
            field.set(null, f[1]);
        }
    }

    @Test
    public void eachScriptPlacesItsViews() throws Exception {
        // scaleAll alone: 1 + 0.3 x ((720 + 1280) / 2 / 750 - 1) = 1.1 times every view's place and size
        for (String s : new String[] {"filtro_clientes", "frm_week", "pclvseekbar", "pref_docs", "pref_empresa", "pref_print", "pref_sistema"}) {
            // Each script name is passed as the assertion message, so a failure names the script.
            ViewWrapper<?> v = run(s, "v").get("v");
            assertEquals(s, 11, v.getLeft());
            assertEquals(s, 22, v.getTop());
            assertEquals(s, 110, v.getWidth());
            assertEquals(s, 44, v.getHeight());
        }

        Map<String, ViewWrapper<?>> v = run("biometric", "labelcandado", "labeltitulo", "labelexclamacion", "labeltxt");
        // 360 is half of W, and 648 is 0.9 times W.
        assertEquals(360 - 70, v.get("labelcandado").getLeft());
        assertEquals(128 + 140 + 20, v.get("labeltitulo").getTop());
        assertEquals(648, v.get("labeltxt").getWidth());

        v = run("calculadora", "resultado", "button1", "button2", "button3", "btndel", "button4", "button5", "button6",
                "bntplus", "button7", "button8", "button9", "btnminus", "button12", "btndecimal", "btnpor", "btnv");
        // Expected values are kept as the sums they come from: a 20 px margin plus 100 px steps,
        // with an extra 80 in the tops.
        assertEquals(400, v.get("resultado").getWidth());
        assertEquals(20 + 100, v.get("button5").getLeft());
        assertEquals(20 + 80 + 100, v.get("button5").getTop());
        assertEquals(20 + 300, v.get("btnv").getLeft());

        v = run("contratoservicio", "panel_contratoservicio");
        // The panel must end up exactly as wide as the screen.
        assertEquals(W, v.get("panel_contratoservicio").getWidth());

        v = run("slideimage", "toolbar", "zpg", "b4xpageindicator1");
        // Top 100 plus height H - 100 puts the bottom of zpg at H; the indicator starts 60 above
        // that bottom.
        assertEquals(100, v.get("zpg").getTop());
        assertEquals(H - 100, v.get("zpg").getHeight());
        assertEquals(H - 60, v.get("b4xpageindicator1").getTop());

        v = run("tpv", "labeltotal", "labelstatus", "clv_ticket", "clv_familias", "item_name", "panelgrid1", "btn_todo",
                "btn_favoritos", "btn_fam", "btn_clear", "btn_barcode", "btn_tarifa", "btn_usuario", "btn_cajon", "btn_total");
        assertEquals(H - 70, v.get("labeltotal").getTop());
        assertEquals(133, v.get("btn_favoritos").getLeft());
        assertEquals(400, v.get("panelgrid1").getLeft());
        // 5 * 320 / 6 is integer arithmetic: 1600 / 6 = 266, so btn_total is expected at left 666.
        assertEquals(400 + 5 * 320 / 6, v.get("btn_total").getLeft());
    }
}

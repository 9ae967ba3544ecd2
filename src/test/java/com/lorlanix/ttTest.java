/*
 * Checks, after launch(), that _translate returns the English text for a known Spanish prompt and
 * returns unchanged a text it has no entry for.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ttTest extends AppTest {
    @Test
    public void translatesAKnownTextAndKeepsAnUnknownOne() throws Exception {
        launch();
        assertEquals("Enter the code you received by SMS", tt._translate(main.processBA, "Introduzca aquí el código recibido por SMS"));
        assertEquals("Sin traducción", tt._translate(main.processBA, "Sin traducción"));
    }
}

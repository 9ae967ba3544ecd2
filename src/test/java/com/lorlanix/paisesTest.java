package com.lorlanix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class paisesTest extends AppTest {
    @Test
    public void countryTablesAndPhoneNumbersWithTheCountryPrefix() throws Exception {
        launch();
        paises p = new paises();
        // Only the process context is needed, no activity.
        p._initialize(main.processBA);
        assertEquals("España", p._countrynames.Get("ESP"));
        assertEquals("ES", p._alpha2codes.Get("ESP"));
        // a national number of a country with a prefix gets it, one of a country without keeps its digits
        assertEquals("34612345678", codigo._formatphone(main.processBA, "612 34 56 78", "esp"));
        // Canada's number gets no prefix; only the separators are removed.
        assertEquals("6135550199", codigo._formatphone(main.processBA, "613-555-0199", "CAN"));
        // A number starting with + keeps its own prefix, whatever country is passed.
        assertEquals("34612345678", codigo._formatphone(main.processBA, "+34 612345678", "MEX"));
    }
}

package com.garmerex.arc.data.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.arc.model.models.Appointment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    private static final String RESULTS = "https://site.example/give.html/drive-results";

    @Test
    public void zipCodeSearchesAroundItAndOtherCodesAreSponsorCodes() throws Exception {
        // Here dt=pl asks for platelets and range=25 is a radius in miles, as the assertions below
        // check.
        DeepLink zipLink = DeepLink.parse(new JSONObject().put("$canonical_url", RESULTS + "?zipSponsor=20005&dt=pl&range=25"));
        assertTrue(zipLink.shouldRouteToDriveResults());
        Appointment.AppointmentBuilder zip = zipLink.toBuilder(ApiStandInSession.userManager());
        assertEquals("20005", zip.getLocation().getPostalCode());
        ZipCodeBounds bounds = (ZipCodeBounds) zip.getBounds();
        assertEquals("20005", bounds.getZipCode());
        // The bounds keep the radius in meters: 25 miles goes through MapUtils.getMetersOfMiles
        // and is compared within 0.001.
        assertEquals(MapUtils.getMetersOfMiles(25), bounds.getRadius(), 0.001);
        assertEquals(DonationType.PLATELETS, zip.getDonationType());
        assertNull(zip.getSponsor());
        // A zip-code search gets its dates set, while the sponsor search below does not.
        assertTrue(zip.hasDatesSet());

        Appointment.AppointmentBuilder sponsor = DeepLink.parse(new JSONObject().put("$canonical_url", RESULTS + "?zipSponsor=CAPDC"))
                .toBuilder(ApiStandInSession.userManager());
        assertEquals("CAPDC", sponsor.getSponsor());
        assertNull(sponsor.getLocation());
        assertNull(sponsor.getBounds());
        assertFalse(sponsor.hasDatesSet());
        assertFalse(sponsor.isUsingSpecificDate());
        // The link named no type, so the wizard is left to ask for one.
        assertNull(sponsor.getDonationType());
    }
}

/*
 * Checks SessionManager's REST client against a local DevServer. Setup writes one vintage JSON
 * file into a temporary seed folder, starts the server and points SessionManager at it through a
 * system property; teardown undoes both. The test reads that vintage back as a VintageBackend,
 * then requests an id with no file and parses the 404 body through ErrorParser.
 */
package app.net.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import errors.ErrorParser;
import retrofit2.Response;
import com.soltator.tools.Host;
import soltator.devserver.DevServer;

/** A vintage comes from the server stand-in through SessionManager's client; a 404 through ErrorParser. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        Path seed = Files.createTempDirectory("rest-seed");
        // The file is laid out like the request path v/9.0.0/vintages/4242 that the test later
        // makes for id "4242".
        Path vintage = seed.resolve("v/9.0.0/vintages/4242.json");
        Files.createDirectories(vintage.getParent());
        Files.write(vintage, ("{\"id\":4242,\"year\":\"2018\",\"name\":\"Clos Example 2018\","
                + "\"wine\":{\"id\":77,\"name\":\"Clos Example\"}}").getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed, so the address comes from url() rather than a fixed number.
        server = DevServer.start(0, seed);
        // The property is set before the test calls Host.start(), so the client is first built
        // while this address is in place.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // The property is cleared first so no later test reaches the address of a stopped server.
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void loadsAVintageAndParsesANotFound() throws Exception {
        Host.start();
        Response<VintageBackend> found = SessionManager.getInstance().getRestService()
                .getVintageDetails("4242", true, TopListInclude.reference, false, null, null, null).execute();
        assertTrue(found.isSuccessful());
        VintageBackend vintage = found.body();
        assertEquals(4242L, (long) vintage.getId());
        assertEquals("2018", vintage.getYear());
        assertEquals("Clos Example", vintage.wine.getName());

        Response<VintageBackend> missing = SessionManager.getRestService()
                .getVintageDetails("1", true, TopListInclude.reference, false, null, null, null).execute();
        // No file exists for id 1, so the reply is unsuccessful. ErrorParser reads the error code
        // from that response's body.
        assertEquals(404, missing.code());
        ErrorResponse error = ErrorParser.parseError(missing);
        assertNotNull(error);
        assertEquals("not_found", error.getError().getCode());
    }
}

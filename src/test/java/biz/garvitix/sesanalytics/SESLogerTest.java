/*
 * Checks the library's public calls against a fresh in-memory server for each test. Each server
 * starts on a free port, with latest version 2.0 and a mandatory update. Tests wait on effects
 * they can observe rather than on fixed sleeps: the server's recorded sessions, the library's
 * update state, or a thread whose stack shows processQueue. tearDown ends the session and waits
 * for that loop to stop, so a loop left over from one test can't pass for the next test's loop in
 * looping().
 */
package biz.garvitix.sesanalytics;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

import sesserver.SesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job through SESLoger's public calls, as an app makes them, against the server's stand-in.
 * The library's state is static: every test ends its session, and the names keep the test that
 * runs before any token first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SESLogerTest {

    private SesServer server;
    private Activity activity;
    private String appName;

    @Before
    public void setUp() throws Exception {
        server = new SesServer(0, "2.0", "http://localhost/app.apk", true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Same call as CommonUtil.getApplicationName, so the expected appName matches that
        // getter's result.
        appName = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
        SESLoger.EventLogger(activity, server.url());
    }

    @After
    public void tearDown() throws Exception {
        SESLoger.EndSession(activity);
        await(() -> !looping());
        server.stop();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        // Checking once more after the loop makes a timeout (200 tries of 50 ms, about ten
        // seconds) fail the test instead of passing silently.
        assertTrue("timed out", condition.call());
    }

    /** Whether QueueProcessor's loop runs: from then on RecordEvent is queued, not dropped. */
    private static boolean looping() {
        // Any live thread with a processQueue frame counts, matched by method name alone.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getMethodName().equals("processQueue")));
    }

    private SesServer.Session startSession() throws Exception {
        SESLoger.StartSession(activity, activity, "test");
        await(SESLogerTest::looping);
        // Null if the server holds no session under the library's token; only
        // startSessionHandsOnTheIssuedToken asserts that it is not.
        return server.sessions.get(SESLoger.getAccessToken());
    }

    private SesServer.Session endedSession() throws Exception {
        // The token is read before waiting, so the session watched is the one being ended.
        SesServer.Session session = server.sessions.get(SESLoger.getAccessToken());
        await(() -> session.end != null);
        return session;
    }

    @Test
    public void aBeforeAnyTokenCustomerAndUpdateSendNothing() throws Exception {
        SESLoger.RecordCustomer(activity, "Ada", "Lovelace", "1", "ada@example.com", "C-1");
        SESLoger.GetUpdate(activity);
        await(() -> SESLoger.getLastUpdateState() == SESLoger.UPDATE_STATE_FAILED);
        assertNull(SESLoger.getLastUpdateResponse());
        // The server logs every request it gets, refused ones too, so an empty log means neither
        // call reached it.
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void startSessionHandsOnTheIssuedToken() throws Exception {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("tr");
        shadowOf(telephony).setSimOperatorName("Carrier");
        SesServer.Session session = startSession();
        assertEquals(1, server.sessions.size());
        assertNotNull(session);
        assertEquals("App.Start", session.start.getString("eventName"));
        assertEquals(appName, session.start.getString("appName"));
        assertEquals("Android", session.start.getString("osName"));
        // The expected country code is the one set on the TelephonyManager shadow above.
        assertEquals("tr", session.start.getString("countryCode"));
    }

    @Test
    public void recordEventSendsEachInOrderWithTheToken() throws Exception {
        // Recorded before the session's loop runs; the order check below fails if it ever reaches
        // the server under this token.
        SESLoger.RecordEvent("Dropped", "In");
        SesServer.Session session = startSession();
        SESLoger.RecordEvent("Home.Open", "In");
        SESLoger.RecordEvent("Home.Close", "Out");
        await(() -> session.events.size() == 2);
        for (int i = 0; i < 2; i++) {
            JSONObject event = session.events.get(i);
            assertEquals(SESLoger.getAccessToken(), event.getString("accessToken"));
            assertEquals(i == 0 ? "Home.Open" : "Home.Close", event.getString("EventName"));
            assertEquals(i == 0 ? "In" : "Out", event.getString("EventDirection"));
        }
    }

    @Test
    public void recordCustomerSendsTheProfile() throws Exception {
        SesServer.Session session = startSession();
        SESLoger.RecordCustomer(activity, "Ada", "Lovelace", "+441234", "ada@example.com", "C-1");
        await(() -> session.customer != null);
        assertEquals(SESLoger.getAccessToken(), session.customer.getString("accessToken"));
        assertEquals("Lovelace", session.customer.getString("surname"));
        assertEquals("ada@example.com", session.customer.getString("email"));
        assertEquals("C-1", session.customer.getString("customerId"));
    }

    @Test
    public void getUpdateAnswersForAnOlderVersion() throws Exception {
        // "1.9.5" against latest "2.0": isLower finds 1 < 2 at the first part, so UpdateExists is
        // true; IsMandatory comes from the constructor's true.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.9.5";
        startSession();
        SESLoger.GetUpdate(activity);
        await(() -> SESLoger.getLastUpdateState() == SESLoger.UPDATE_STATE_SUCCESSFULLY_FINISHED);
        UpdateResponse update = SESLoger.getLastUpdateResponse();
        assertTrue(update.UpdateExists());
        assertTrue(update.IsMandatory());
        assertEquals("2.0", update.LatestVersion());
        assertEquals("http://localhost/app.apk", update.DownloadUrl());
    }

    @Test
    public void endSessionDrainsTheQueueThenSendsSessionEnd() throws Exception {
        startSession();
        SESLoger.RecordEvent("Home.Open", "In");
        SESLoger.EndSession(activity);
        SesServer.Session session = endedSession();
        // Counted right after SessionEnd is recorded, so the queued event must have arrived no
        // later than SessionEnd.
        assertEquals(1, session.events.size());
        assertEquals(SESLoger.getAccessToken(), session.end.getString("accessToken"));
        assertEquals(appName, session.end.getString("appName"));
        // endTime comes from the SessionEnd query parameter t and timeValue from the start body;
        // both are parsed as long.
        assertTrue(Long.parseLong(session.endTime) >= Long.parseLong(session.start.getString("timeValue")));
    }

    @Test
    public void finishingTheActivityEndsTheSession() throws Exception {
        startSession();
        // No EndSession call: the test expects finishing the activity alone to end the session.
        activity.finish();
        assertEquals(SESLoger.getAccessToken(), endedSession().end.getString("accessToken"));
        // The app opens a new session later: its queue runs and sends again.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SesServer.Session next = startSession();
        SESLoger.RecordEvent("Home.Open", "In");
        await(() -> next.events.size() == 1);
    }
}

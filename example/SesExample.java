/*
 * Drives the library end to end from a Robolectric activity, as an app would, against the server
 * named by the ses.url property. It starts a session and polls up to about ten seconds (100 tries
 * of 100 ms) for the access token, sends a customer profile, asks for an update and polls while
 * that check is in progress, then records two events and ends the session. Nothing is asserted:
 * results are printed, and a null token or update is printed as it is.
 */
import android.app.Activity;

import biz.garvitix.sesanalytics.SESLoger;
import biz.garvitix.sesanalytics.UpdateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's part, hosted by Robolectric, against the server at -Dses.url (the stand-in by default):
 * mvn -q test -Dtest=SesExample -Dses.url=http://localhost:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class SesExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives getCurVersion a version name to report, which the server compares with its latest
        // version.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0";
        // Threads alive now are left out of the final join, so only threads started after this
        // point are waited on.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());

        SESLoger.EventLogger(activity, System.getProperty("ses.url", "http://localhost:8080/"));
        SESLoger.StartSession(activity, activity, "SesExample");
        for (int i = 0; i < 100 && SESLoger.getAccessToken() == null; i++) {
            Thread.sleep(100);
        }
        System.out.println("token: " + SESLoger.getAccessToken());

        SESLoger.RecordCustomer(activity, "Ada", "Lovelace", "+441234567890", "ada@example.com", "C-1");
        SESLoger.GetUpdate(activity);
        for (int i = 0; i < 100 && SESLoger.getLastUpdateState() == SESLoger.UPDATE_STATE_IN_PROGRESS; i++) {
            Thread.sleep(100);
        }
        // Events go after the update's round trip: the session's queue takes them once it is open.
        SESLoger.RecordEvent("Home.Open", "In");
        SESLoger.RecordEvent("Home.Close", "Out");
        UpdateResponse update = SESLoger.getLastUpdateResponse();
        System.out.println(update == null ? "update: state " + SESLoger.getLastUpdateState()
                : "update: exists " + update.UpdateExists() + ", latest " + update.LatestVersion()
                + ", mandatory " + update.IsMandatory() + ", url " + update.DownloadUrl());
        SESLoger.EndSession(activity);

        // The session's thread sends the queued events, then SessionEnd.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Daemon threads are skipped, and each other new thread gets at most ten seconds, so
            // the run ends even if a send hangs.
            if (!before.contains(t) && !t.isDaemon()) {
                t.join(10000);
            }
        }
    }
}

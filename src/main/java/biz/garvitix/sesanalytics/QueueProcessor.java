/*
 * Sends queued event records one at a time and closes the session when sending stops. AccessToken
 * fills the shared end-of-session record and then turns processing on. That runs the send loop on
 * the calling thread until the session ends, so that call does not return until then. All state is
 * static and shared: the queue, the enable flag, the token and the end record. Events join the
 * queue only while processing is on, and each send first writes the current token onto the event.
 */
package biz.garvitix.sesanalytics;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

class QueueProcessor {

    /**
     * ConcurrentLinkedQueue lets other threads offer while the loop reads. The head is read with
     * element and removed only after a successful post, so a failing event stays first and is
     * retried.
     */
    private static Queue<AnalyticsEventParams> _actionEvents  = new ConcurrentLinkedQueue<AnalyticsEventParams>();
    /**
     * Marked volatile so a change made on another thread is seen by the loop's checks.
     */
    private static volatile boolean enable = false;
    private static String _accessToken;
    private static AnalyticsEndParams endParams = new AnalyticsEndParams();

    private static Timer _timer;
    public static void AccessToken(String accessToken, Context context){
        _accessToken=accessToken;
        endParams.AccessToken(accessToken);
        endParams.AppName(CommonUtil.getApplicationName(SESLoger.getActivity(), context));
        endParams.DeviceId(CommonUtil.getDeviceID(context));
        // This TimeValue is the start time. It is overwritten with the end time just before
        // stopSession.
        endParams.TimeValue(CommonUtil.getTime());
        // Last: setEnable runs the loop until the session ends, and endParams must be filled first.
        setEnable(context, true);

    }

    //start process queue
    private static void processQueue(Context context){
        // With no token, nothing is sent and no session is stopped.
        if (_accessToken!=null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcInfo;
            boolean isAlive;
            boolean hasPermission;
            String packageName = CommonUtil.getPackageName(context);
            do {

                boolean isSuccessfullySent = false;
                if (_actionEvents.size() > 0) {
                    {
                        // The token is written onto the event itself before posting, so a token
                        // set later reaches events queued earlier.
                        _actionEvents.element().AccessToken(_accessToken);
                        try{
                            SESLoger.PostEventRecord(_actionEvents.element());
                            isSuccessfullySent = true;
                        }
                        catch (Exception ex){
                            isSuccessfullySent = false;
                        }

                        // On failure the event is kept and retried on the next pass, one second
                        // later.
                        if (isSuccessfullySent) {
                            _actionEvents.remove();
                        }
                    }
                }
                try {
                    // A thread joining itself can never complete the join, so this waits the full
                    // 1000 ms between passes.
                    Thread.currentThread().join(1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                runningProcInfo = activityManager.getRunningAppProcesses();

                isAlive = false;
                for (int i = 0; i < runningProcInfo.size(); i++) {
                    if (runningProcInfo.get(i).processName.equals(packageName)) {
                        isAlive = true;
                    }
                }

                hasPermission = false;
                if (CommonUtil.checkPermissions(context, Manifest.permission.GET_TASKS))
                {
                    hasPermission = true;
                }
                // Ends the session once the queue is drained and either the activity is finishing
                // or processing is disabled. TimeValue is restamped so it records the end time, and
                // processing is disabled so that the next token starts it again.
                if ((SESLoger.getActivity() != null && SESLoger.getActivity().isFinishing() && _actionEvents.size() == 0) || (enable == false  && _actionEvents.size() == 0) )

                {
                    // For example, with enable still true and two events queued, the loop keeps
                    // running until both are sent and the activity is finishing. Calling setEnable
                    // with false instead ends it as soon as the queue is empty.
                    enable = false;
                    endParams.TimeValue(CommonUtil.getTime());
                    SESLoger.stopSession(endParams);
                    return;
                }



            } while (enable == true || _actionEvents.size() != 0);

            endParams.TimeValue(CommonUtil.getTime());
            SESLoger.stopSession(endParams);
        }

    }

    /**
     * Only a false-to-true change starts processQueue, so repeated true calls while the loop runs
     * start no second loop. False just lets the running loop finish after draining. Because
     * processQueue runs here, a starting call blocks for the length of the session.
     */
    static void setEnable(Context context, boolean isEnable){
        boolean lastEnable = enable;
        enable = isEnable;
        if (lastEnable == false && enable == true) {
            processQueue(context);
        }
    }

    private static TimerTask _task = new TimerTask() {
        @Override
        public void run() {
            if (_actionEvents.size()>0) {
                _actionEvents.element().AccessToken(_accessToken);
                SESLoger.PostEventRecord(_actionEvents.element());
                _actionEvents.remove();
            }

        }
    };

    Runnable r1=new Runnable(){
        @Override
        public void run() {
            {
                if (_actionEvents.size()>0) {
                    _actionEvents.element().AccessToken(_accessToken);
                    SESLoger.PostEventRecord(_actionEvents.element());
                    _actionEvents.remove();
                }
            }
        }
    };


    private static void start() {
        if (_timer != null) {
            _timer.cancel();
            _timer = null;
        }

        _timer = new Timer();
        _timer.schedule(_task, 0, 1000);
    }


    public static void AddToQueue(AnalyticsEventParams params){
        // While processing is off, the event is dropped rather than queued.
        if (enable == true) {
            _actionEvents.offer(params);
        }
    }
}

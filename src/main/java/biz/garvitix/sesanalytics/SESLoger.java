/*
 * Gathers device, app and session data into request objects and posts them to endpoints built from
 * CommonUtil.SesUrl, using static state shared by every caller. StartSession stores the Activity
 * and Context and sends an App.Start request on a background thread. It keeps the returned access
 * token, which RecordCustomer, GetUpdate and stopSession then put into their requests. RecordEvent
 * only hands events to QueueProcessor, and EndSession disables it. GetUpdate reports its outcome
 * through lastUpdateState and lastUpdateResponse, which callers poll.
 */
package biz.garvitix.sesanalytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

public class SESLoger
{
	private static Queue<AnalyticsEventParams> qe;
	/**
	 * Volatile because the StartSession worker thread writes it while caller threads and other
	 * workers read it; it stays null until a session response has been parsed.
	 */
	private static volatile String accessToken=null;
	private static Activity mActivity;
	private static Context mContext ;
	
	static
	{
		qe=new LinkedList<AnalyticsEventParams>();
	}
	
	public static String getAccessToken()
	{
		return accessToken;
	}
	
	public static void StartSession(Activity activity,Context con,String userAgent)
	{
		
		mActivity=activity;
		mContext =con ;
		AnalyticsParams analyticsParams =new AnalyticsParams();
		// The URL is fixed when StartSession is called, so a later change of SesUrl through
		// EventLogger does not redirect this request.
		final String sesUrl= CommonUtil.SesUrl + "StartSession";
		
		TelephonyManager telephonyManager = (TelephonyManager)con.getSystemService(Context.TELEPHONY_SERVICE);
		PackageManager pm = con.getPackageManager();
		PackageInfo pi;
		try {	
				pi = pm.getPackageInfo(con.getPackageName(), 0);
				analyticsParams.AppName(CommonUtil.getApplicationName(mActivity,mContext)	);
			    analyticsParams.AppVersion(pi.versionName);
			} 
	    catch (PackageManager.NameNotFoundException e) { e.printStackTrace();}
					
		
	    try{
			
			analyticsParams.SecretKey(CommonUtil.SharedKey);
			analyticsParams.TimeValue(CommonUtil.getTime());
					
		}
		catch(Exception ex)
		{
				
		}
	    // physical screen size in inches
	    DisplayMetrics dm = con.getResources().getDisplayMetrics();
	    // Pixels divided by dots per inch give inches: for example, 1080 px at 420 dpi is about
	    // 2.57 in wide and 1920 px is about 4.57 in tall. The diagonal is then about 5.24 in, so
	    // the device counts as a Phone; anything above 7 in is a Tablet.
	    double x = (double) dm.widthPixels/dm.xdpi;
	    double y = (double) dm.heightPixels/dm.ydpi;
	    double screenInches = Math.sqrt(x*x+y*y);
	   
		analyticsParams.CarrierInfo(telephonyManager.getNetworkOperatorName()+telephonyManager.getSimOperatorName());
		analyticsParams.CountryCode(telephonyManager.getNetworkCountryIso());
		analyticsParams.CustomerId("");
		analyticsParams.DeviceBrand(Build.BRAND);
		// Height and width are sent as decimal strings in inches, not in pixels.
		analyticsParams.DeviceHeight( Double.toString(y));
		analyticsParams.DeviceId(CommonUtil.getDeviceID(con));
		analyticsParams.DeviceModel(Build.MODEL);
		analyticsParams.DeviceType(screenInches>7 ? "Tablet" : "Phone");
		analyticsParams.DeviceWidth( Double.toString(x));
		analyticsParams.EventName("App.Start");
		// If reading the line number throws, an empty Msisdn is sent and the session start still
		// goes ahead.
		try
		{
			analyticsParams.Msisdn(telephonyManager.getLine1Number());
		}
		catch(Exception msisdnerr)
		{
			analyticsParams.Msisdn("");
		}
		
		analyticsParams.NetworkType(CommonUtil.getNetworkType(con));
		analyticsParams.OsName("Android");
		analyticsParams.OsVersion(CommonUtil.getOsVersion(con));
		analyticsParams.SdkVersion("1.0");
		analyticsParams.DeviceResolutionWidth(CommonUtil.getResolutionWidth(con));
		analyticsParams.DeviceResolutionHeight(CommonUtil.getResolutionHeight(con));
		
		try
		{
			analyticsParams.IpAddress(CommonUtil.getLocalIpAddress());
		}
		catch (Exception ex)
		{
		}
		try{
		analyticsParams.Latitude(CommonUtil.getLatitude(con, mActivity));
		analyticsParams.Longitude(CommonUtil.getLongitude(con, mActivity));
		}
		catch(Exception ex)
		{
		}
		analyticsParams.AppLanguage(CommonUtil.getAppLanguage());
		analyticsParams.DeviceLanguage(CommonUtil.getDeviceLanguage());
		analyticsParams.LastUpdatetime(CommonUtil.getLastUpdatetime(mContext));
		analyticsParams.JailBreaked(CommonUtil.getJailBreaked(mContext));
			
		// The request runs on its own thread, so StartSession returns at once; accessToken stays
		// null until the response arrives, and calls made in between see no token.
		Thread t=new Thread(new Runnable() {
			
			@Override
			public void run() {
				JSONObject response=HttpClientim.SendHttpPost(sesUrl,analyticsParams.ToJson());
				if(response!=null)
				{
					AnalyticsResult ar=AnalyticsResult.CreateFromJson(response);
					// Only a parsed, non-null result sets the token; any other response leaves the
					// previous value in place.
					if(ar!=null){
						accessToken=ar.AccessToken();
						System.out.println("--------------------------------- accessToken received");
						QueueProcessor.AccessToken(ar.AccessToken(),mContext);	
					}	
				}
			}
		});
		t.start();
	}
	
	/**
	 * Posts on the calling thread, because no worker thread is started here.
	 */
	static void PostEventRecord(AnalyticsEventParams eventParams)
	{
		final String sesUrl= CommonUtil.SesUrl + "EventRecord";
		HttpClientim.SendHttpPost(sesUrl,eventParams.ToJson());
	}
	
	public static void EventLogger(Context con,String serverUrl)
	{
		mContext =con ;
		// Every URL in this class is this value with an endpoint name such as StartSession
		// appended directly, with no separator added.
		CommonUtil.SesUrl=serverUrl;
	}
	
	public static void RecordEvent(String eventName,String eventDirection )
	{
		// Relies on the Activity and Context stored by StartSession or EventLogger, so one of them
		// must run first.
		AnalyticsEventParams aep=new AnalyticsEventParams();
		aep.AppName(CommonUtil.getApplicationName(mActivity,mContext));
		aep.DeviceId(CommonUtil.getDeviceID(mContext));
		aep.EventDirection(eventDirection);
		aep.EventName(eventName);
		QueueProcessor.AddToQueue(aep);
	}
	
	public static void EndSession(Context context)
	{
		QueueProcessor.setEnable(context,false );
	}
	
	public static void RecordCustomer(final Context context,final String name,final String surname,final String phone,final String mail,final String customerId)
	{
		
		// Without a token from StartSession, the customer data is dropped silently and never
		// retried.
		if(accessToken==null)return;
		
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				CustomerParams customerParams=new CustomerParams();
				customerParams.AccessToken(SESLoger.accessToken);
				customerParams.AppName(CommonUtil.getApplicationName(mActivity, context));
				customerParams.AppVersion(CommonUtil.getCurVersion(context));
				customerParams.DeviceId(CommonUtil.getDeviceID(context));
				customerParams.OSName(CommonUtil.getOsName());
				customerParams.OSVersion(CommonUtil.getOsVersion(context));
				customerParams.TimeValue(CommonUtil.getTime());
				customerParams.Name(name);
				customerParams.Surname(surname);
				customerParams.Phone(phone);
				customerParams.Email(mail);
				customerParams.CustomerId(customerId);
				
				String url = CommonUtil.SesUrl + "CustomerIntegration";
				
				HttpClientim.SendHttpPost(url,customerParams.ToJson());
			}
		});
		t.start();
	}
	
	public static int UPDATE_STATE_IN_PROGRESS=0;
	public static int UPDATE_STATE_FAILED=-1;
	public static int UPDATE_STATE_SUCCESSFULLY_FINISHED=1;
	
	/**
	 * Its default of 0 equals UPDATE_STATE_IN_PROGRESS, so before any GetUpdate call the state
	 * reads as in progress.
	 */
	private static volatile int lastUpdateState;

	public static int getLastUpdateState() {
		return lastUpdateState;
	}

	public static UpdateResponse getLastUpdateResponse() {
		return lastUpdateResponse;
	}

	private static volatile UpdateResponse lastUpdateResponse;

	public static void GetUpdate(final Context context)
	{
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// This is set on the worker thread, so a caller polling right after GetUpdate may
				// still see the previous state.
				lastUpdateState=UPDATE_STATE_IN_PROGRESS;
				
				if(accessToken==null)
				{
					lastUpdateResponse=null;
					lastUpdateState=UPDATE_STATE_FAILED;
					return;
				}
				
				try
				{
					// The token and the current time go in the query string and no body is sent;
					// the timestamp makes each URL distinct.
					String url = CommonUtil.SesUrl + "CheckUpdateWithToken?a="+accessToken+"&t="+System.currentTimeMillis();
					
					JSONObject jsonObject = HttpClientim.SendHttpPost(url,null);
					if(jsonObject != null){
						// The UpdateResponse constructor throws IllegalArgumentException when a
						// required key is missing, and the catch below turns that into
						// UPDATE_STATE_FAILED.
						lastUpdateResponse=new UpdateResponse(jsonObject);
						lastUpdateState=UPDATE_STATE_SUCCESSFULLY_FINISHED;
						
						System.out.println("---------------------------- result: "+jsonObject);
					}
					else
					{
						lastUpdateResponse=null;
						lastUpdateState=UPDATE_STATE_FAILED;
					}
				}
				catch(Exception ex)
				{
					lastUpdateResponse=null;
					lastUpdateState=UPDATE_STATE_FAILED;
				}
			}
		});
		t.start();
	}
	
	static void stopSession(final AnalyticsEndParams endParams) {
		
		System.out.println("---------------------------- stopSession");
		
		// Runs on the calling thread and puts the end time and the current token into the query
		// string.
		String url = CommonUtil.SesUrl + "SessionEnd?t="+endParams.TimeValue()+"&a="+accessToken;
		
		HttpClientim.SendHttpPost(url,endParams.ToJson());
		
		System.out.println("---------------------------- stopSession End");
	}
	
	static Context getContext() {
		
		return mContext;
	}
	

	static Activity getActivity() {
		
		return mActivity;
	}
	
}

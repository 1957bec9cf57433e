/*
 * Collects facts about the app, device, network and location as strings for the analytics
 * payloads, and holds the server base URL and shared key as process-wide static state. Each getter
 * asks the platform afresh on every call, with no caching. Where there is nothing to report,
 * several getters return null (version, update time, IP address, latitude, longitude) and the
 * network type is an empty string, so callers must allow for missing values.
 */
package biz.garvitix.sesanalytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

class CommonUtil
{
	// The analytics server's base URL; SESLoger.EventLogger points it elsewhere.
	static String SesUrl="http://localhost:8080/";
	// The app's shared secret, sent as secretKey at StartSession: a placeholder, nothing checks it here.
	static final String SharedKey="SES-SHARED-KEY";
	
	static String getTime()
	{
		// Milliseconds since the epoch as decimal text, so it parses back with Long.parseLong.
		return Long.toString(System.currentTimeMillis());
	}
	
	static String getApplicationName(Activity activity,Context context)
	{
		PackageManager pm=context.getPackageManager();
		return pm.getApplicationLabel(context.getApplicationInfo()).toString();
	}
	
	private static PackageInfo getPackageInfo(Context context)
	{
		try
		{
			// Flags 0 fetch only the base fields, which is enough for versionName and
			// lastUpdateTime; an unknown package becomes null for both callers.
			return context.getPackageManager().getPackageInfo(context.getPackageName(),0);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
	
	static String getCurVersion(Context context)
	{
		PackageInfo pi=getPackageInfo(context);
		// versionName is itself null when the manifest declares none, so a null result covers both
		// cases.
		return pi==null ? null : pi.versionName;
	}
	
	static String getPackageName(Context context)
	{
		return context.getPackageName();
	}
	
	static String getLastUpdatetime(Context context)
	{
		PackageInfo pi=getPackageInfo(context);
		return pi==null ? null : Long.toString(pi.lastUpdateTime);
	}
	
	static String getDeviceID(Context context)
	{
		return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
	}
	
	static String getNetworkType(Context context)
	{
		ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=cm.getActiveNetworkInfo();
		// Offline gives an empty string rather than null; otherwise a name such as WIFI or MOBILE.
		return info==null ? "" : info.getTypeName();
	}
	
	static String getOsName()
	{
		return "Android";
	}
	
	static String getOsVersion(Context context)
	{
		return Build.VERSION.RELEASE;
	}
	
	static String getResolutionWidth(Context context)
	{
		return Integer.toString(context.getResources().getDisplayMetrics().widthPixels);
	}
	
	static String getResolutionHeight(Context context)
	{
		return Integer.toString(context.getResources().getDisplayMetrics().heightPixels);
	}
	
	static String getLocalIpAddress() throws SocketException
	{
		for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
		{
			for(InetAddress address : Collections.list(ni.getInetAddresses()))
			{
				// The first non-loopback IPv4 address in interface order wins; IPv6 addresses are
				// skipped, and null means none was found.
				if(!address.isLoopbackAddress() && address instanceof Inet4Address)
					return address.getHostAddress();
			}
		}
		return null;
	}
	
	private static Location getLastLocation(Context context)
	{
		LocationManager lm=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		Location location=lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// Only cached fixes are read and no new one is requested; a GPS fix is preferred even when
		// a network fix is newer. The platform requires a location permission here, which
		// checkPermissions can test.
		return location!=null ? location : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
	
	static String getLatitude(Context context,Activity activity)
	{
		Location location=getLastLocation(context);
		return location==null ? null : Double.toString(location.getLatitude());
	}
	
	static String getLongitude(Context context,Activity activity)
	{
		Location location=getLastLocation(context);
		return location==null ? null : Double.toString(location.getLongitude());
	}
	
	static String getAppLanguage()
	{
		// The JVM default locale, which the app can change with Locale.setDefault, whereas
		// getDeviceLanguage reads the system configuration, whose getLocales needs API level 24.
		return Locale.getDefault().getLanguage();
	}
	
	static String getDeviceLanguage()
	{
		return Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
	}
	
	static String getJailBreaked(Context context)
	{
		// Only the existence of these su paths is tested; the first one found yields "true".
		String[] paths={"/system/bin/su","/system/xbin/su","/sbin/su","/system/sd/xbin/su","/data/local/xbin/su","/data/local/bin/su"};
		for(String path : paths)
		{
			if(new File(path).exists())
				return "true";
		}
		return "false";
	}
	
	static boolean checkPermissions(Context context,String permission)
	{
		return context.checkCallingOrSelfPermission(permission)==PackageManager.PERMISSION_GRANTED;
	}
}

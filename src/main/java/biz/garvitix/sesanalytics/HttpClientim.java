/*
 * Every request to the server goes through here as one blocking POST on the caller's thread. The
 * body is sent as UTF-8 JSON text, and the whole reply is read before it is parsed.
 */
package biz.garvitix.sesanalytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class HttpClientim
{
	/**
	 * POSTs the JSON's text (no body when json is null) and returns the reply as a JSONObject, or
	 * null when the reply has an error status or is not a JSON object. Throws an unchecked
	 * exception when the server can't be reached.
	 */
	static JSONObject SendHttpPost(String url,JSONObject json)
	{
		try
		{
			HttpURLConnection con=(HttpURLConnection)new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type","application/json");
			if(json!=null)
			{
				// setDoOutput must come before getOutputStream, which would otherwise throw;
				// without a body, getResponseCode is what sends the request.
				con.setDoOutput(true);
				OutputStream out=con.getOutputStream();
				out.write(json.toString().getBytes("UTF-8"));
				out.close();
			}
			// The status is checked first because getInputStream throws an IOException on an error
			// status, which would surface as a RuntimeException instead of null.
			if(con.getResponseCode()>=300)
			{
				con.disconnect();
				return null;
			}
			InputStream in=con.getInputStream();
			ByteArrayOutputStream reply=new ByteArrayOutputStream();
			byte[] buffer=new byte[4096];
			for(int n; (n=in.read(buffer))>0; )
				reply.write(buffer,0,n);
			in.close();
			return new JSONObject(reply.toString("UTF-8"));
		}
		catch(JSONException ex)
		{
			return null;
		}
		catch(IOException ex)
		{
			throw new RuntimeException(ex);
		}
	}
}

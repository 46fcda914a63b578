/*
 * Device class that adds, on top of the stream device base, a date-setting command, a request sent
 * right after the session opens, and two static helpers that send Wi-Fi credentials over HTTP to
 * the camera. The HTTP helpers use the Apache client and OkHttp respectively, but both build the
 * same text body and read the reply the same way. The URL comes from the camera.ap system
 * property, with a fixed default.
 */
package com.zenrelin.sdk;

import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.old.VelvaLiaSteamIOTypeEnum;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class JswP2PZenreLin extends JswP2PStreamDevice implements IJswZenreLinApi {

	public JswP2PZenreLin(String did, String name, String password) {
		super(did, name, password);
	}

	protected int getAudioSampleRate() {
		return 16000;
	}

	@Override
	public void setZenreLinListener() {
	}

	@Override
	public void setBitrate(BitRateEnum eBitRate) {

	}

	@Override
	public void setFramerate(FrameRateEnum eFrameRate) {

	}

	@Override
	public void setResolution(ResolutionEnum eResolution) {

	}

	@Override
	public void setBrightness(int brightness) {

	}

	@Override
	public void setContrast(int contrast) {

	}

	@Override
	public void setSaturation(int saturation) {

	}
	
	public void changeZenreLinDate(){
		// Reads the local clock and sends it as a command over the open session; Calendar.MONTH
		// counts from 0, hence the +1, so March gives 2 and is sent as 3. A send failure is only
		// printed, so the caller gets no signal.
		Calendar today = Calendar.getInstance();  
		int iYear=today.get(Calendar.YEAR);  
		int iMonth=today.get(Calendar.MONTH) + 1;  
		int iDay=today.get(Calendar.DATE);  
		int iHour=today.get(Calendar.HOUR_OF_DAY);
		int iMinute=today.get(Calendar.MINUTE);   
		int iSecond=today.get(Calendar.SECOND);
		Log.d("JswTest", "Date="+iYear+" "+iMonth+" "+iDay+"  "+iHour+" "+iMinute+" "+iSecond );

		byte[] mDayTimeData=Ex_DayTime_t.parseContentZenreLin(iYear,iMonth,iDay,iHour,iMinute,iSecond);
		try {
			p2pcmd.sendIOCtrl(sessionHandle, m_bytSessionKey, VelvaLiaSteamIOTypeEnum.SIO_TYPE_IOCTRL.getType(), 53,
					mDayTimeData, mDayTimeData.length, enableEncrypt);
		} catch (JswGeneralException e) {
			e.printStackTrace();
		}
	}

	public static boolean httpSetWifi(String strSsidName, String strPassword) {
		boolean bResult=false;
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
		HttpConnectionParams.setSoTimeout(httpParameters, 3000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		
		// The body lists each field as a name line, a blank line, then the value, first for the
		// SSID and then for the password.
		String strParameter = "name=\"ssid_name\"";
		strParameter += "\r\n";
		strParameter += "\r\n";
		strParameter += strSsidName;
		strParameter += "\r\n name=\"password\"";
		strParameter += "\r\n";
		strParameter += "\r\n";
		strParameter += strPassword;
		strParameter += "\r\n";
		
		String strUrl = System.getProperty("camera.ap", "http://192.168.2.101/setsta");
		HttpPost postMethod = new HttpPost(strUrl);
		try {
			 StringEntity bodyString = new StringEntity(strParameter);
			 postMethod.setEntity(bodyString);


 			HttpResponse res = httpClient.execute(postMethod);
			// The reply may be gzip-encoded, so it is unpacked first; when the response declares
			// no charset, UTF-8 is used to decode it.
			InputStream responseStream = AndroidHttpClient.getUngzippedContent(res.getEntity());
			InputStreamEntity body = new InputStreamEntity(responseStream, -1L);
			String charset = EntityUtils.getContentCharSet(res.getEntity());
			if (charset == null) {
				charset = "UTF-8";
			}
			String strResponse = EntityUtils.toString(body, charset);
			System.out.println("httpSetWifi, Responese=" + strResponse);
			Log.d("JswP2PSensorCam", "Responese=" +strResponse) ;
			// The call reports true when the reply contains either SUCCESS or PASSWORD ERROR, and
			// false on any other reply or on an IOException.
			if(strResponse.contains("SUCCESS"))
				bResult=true;
			else
				if(strResponse.contains("PASSWORD ERROR"))
				{
					bResult=true;
				}
		} catch (IOException e) {
			System.out.println("httpSetWifi, SendHtt" + e.toString());
			Log.d("JswP2PSensorCam", "SendHtt= " +e.toString()) ;
			e.printStackTrace();
		} finally {
			// Shutting down the connection manager in finally releases the client built for this
			// call whatever the outcome.
			httpClient.getConnectionManager().shutdown();
		}
		return bResult;
	}


	public static boolean okhttpSetWifi(String strSsidName, String strPassword) {
		boolean bResult = false;

		String strParameter = "name=\"ssid_name\"";
		strParameter += "\r\n";
		strParameter += "\r\n";
		strParameter += strSsidName;
		strParameter += "\r\n name=\"password\"";
		strParameter += "\r\n";
		strParameter += "\r\n";
		strParameter += strPassword;
		strParameter += "\r\n";

		OkHttpClient client = new OkHttpClient.Builder()
				.retryOnConnectionFailure(true)
				.connectTimeout( 2, TimeUnit.SECONDS)
				.readTimeout( 3, TimeUnit.SECONDS)
				.build();
		String strUrl = System.getProperty("camera.ap", "http://192.168.2.101/setsta");
		Request request = new Request.Builder()
				.url(strUrl)
				.post(RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), strParameter))
				.build();
		
		// try-with-resources closes the response; a non-2xx status or a missing body leaves the
		// result false, and otherwise the same SUCCESS or PASSWORD ERROR test applies.
		try (Response response = client.newCall(request).execute()) {
			if (response.isSuccessful()) {
				ResponseBody body = response.body();
				if(body != null) {

					String strResponse = body.string();
					Log.d("JswP2PSensorCam", "okhttpSetWifi, Responese=" +strResponse) ;
					if(strResponse.contains("SUCCESS"))
						bResult=true;
					else
					{
						bResult = strResponse.contains("PASSWORD ERROR");
					}

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			bResult = false;
		}
		return bResult;
	}

	@Override
	protected void doConnect(int retryCount) {
		super.doConnect(retryCount);
		// super.doConnect assigns sessionHandle only after the session check passes, so a negative
		// value here means the connect failed and no request is sent. The request below goes out
		// after OnConnectSuccess has already fired and the IoctrlThread is running. It has no
		// payload and is sent unencrypted, and a failure is only logged.
		if (sessionHandle < 0) {
			return;
		}

		try {
			p2pcmd.sendIOCtrl(sessionHandle, m_bytSessionKey, 6, 0, null, 0, false);
			Log.d("JswP2PSensorCam", "Send AUTH REQ");
		} catch (JswGeneralException e) {
			Log.d("JswP2PSensorCam", "Send AUTH REQ FAIL " + e.getMessage());
		}
	}
}

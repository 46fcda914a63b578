/*
 * Client for a web portal. Each call sends an HTTP GET whose query carries the encrypted account
 * (uid), the OTP token and often the device ID, and reads the XML reply through fetchXml and
 * getElementText. login starts a worker thread that calls doLogin and stores the returned OTP in
 * token. Later requests and the page URLs reuse uid and token, so they need a finished login or
 * fastLogin first. The caller sets the device fields did, name and password before the enroll,
 * edit, binding or device-list calls, which read them from shared state. Login and enroll results
 * reach the listener on their worker threads, while the other requests block the calling thread.
 */
package com.zenrelin;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.util.Log;

import com.velvalia.utility.MagicCrypt;
import com.zenrelin.googledrive.DriveObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JswOmgWebController {

	public JswOmgWebController(Context context) {
		super();
		this.context = context;
	}
	
	public Context getContext() {
		return context;
	}
	
	/**
	 * Sets up a session without contacting the portal. The given password is taken as the token,
	 * so isLogined is true whenever it is non-empty. uid is built from the account with its spaces
	 * removed, e.g. "a b" is encrypted as "ab".
	 */
	public void fastLogin(String account, String password) {
		webAccount = account.replace(" ", "");
		webPassword = password;
		token = password;//token 放 password
		uid = encryptAccount(webAccount);
	}
	
	/**
	 * Logged-in state is judged only by a non-empty token. login clears it and doLogin sets it
	 * from the reply, so this reads false while a login is in flight.
	 */
	public boolean isLogined() 
	{
		return token.length() > 0;
	}
	
	/**
	 * At most one login runs at a time: while loginThread is set, further calls are ignored. token
	 * is cleared first so isLogined stays false until the worker succeeds. The worker gets the
	 * account as typed, spaces included, while uid is built from the space-stripped form.
	 */
	public void login(String account, String password) {
		Log.d(TAG, "Web Account =  " + account);
		if (loginThread == null) {
			token = "";
			webAccount = account.replace(" ", "");//回存要把空白刪除
			webPassword = password;
			uid = encryptAccount(webAccount);
			loginThread = new LoginThread(account, password);
			loginThread.start();
		}
	}
	
	/**
	 * Blocks until any running login worker has finished, then wipes the credentials. Waiting
	 * first means a token written by that worker is cleared here rather than outliving the logout.
	 */
	public void logout() {
		
		// Copied to a local because the worker sets loginThread to null when it ends.
		LoginThread thread = loginThread;
		if (thread != null) {
			thread.stopThread();
			loginThread = null;
		}
		webAccount = "";
		webPassword = "";
		token = "";
		uid = "";
		encryptedPassword="";
	}
	
	public void setDid(String did) {
		this.did = did;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Keeps the plain device password and its encrypted form side by side. The encrypted form is
	 * what enroll, edit and the device-list URLs send, and null maps it to "".
	 */
	public void setPassword(String password) {
		this.password = password;
		encryptedPassword = password == null ? "" : encryptAccount(password);
	}
	
	public String getPassword() {
		return password;
	}
	
	public String getWebAccount() {
		return webAccount;
	}
	
	public String getWebPassword() {
		return webPassword;
	}
	
	public String getToken() {
		return token;
	}
	
	public String getDid() {
		return did;
	}
	
	public void setListener(OnOmgWebListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Fetches the account's DID list and looks for the current did among entries with Google Drive
	 * or Dropbox authorized. On a match it returns 0 (DID_BIND) and records the drive in
	 * bindingDrive, with Google chosen when both are "Yes". A missing reply gives
	 * NO_NETWORK_CONNECTION (-1); otherwise the result is -2, the DID_UNBIND value.
	 */
	public int checkDidBind() {
		
		Log.d(TAG, "CheckDIDBInd");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("otp", token));
		
		URI uri = null;
		// If the URI cannot be built, the exception is only printed and uri stays null when it
		// reaches HttpGet.
		try {
			uri = new URI(portal() + "/AppAPI/APImGetDIDList.ashx" + "?" + URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		Log.d(TAG, "URL=" + uri);
		
		HttpGet httpRequest = new HttpGet(uri);
		
		Document document = fetchXml(httpRequest);
		
		if (document == null) {
			return NO_NETWORK_CONNECTION;
		}
		
		Element root = document.getDocumentElement();
		NodeList nodeList = root.getElementsByTagName("DID");
		
		for (int i = 0; i < nodeList.getLength(); ++i) {
			
			Element didItem = (Element) nodeList.item(i);
			String itemDid = getElementText(didItem, "ID");
			
			String isGoogleAuthorized = getElementText(didItem, "IsGoogleAuthorized");
			String isDropboxAuthorized = getElementText(didItem, "IsDropboxAuthorized");
			
			// An entry counts only with a non-empty ID and at least one flag exactly equal to
			// "Yes". Matching entries for other DIDs are skipped, and the loop returns at the
			// first one equal to did.
			if (itemDid.length() > 0 && (isGoogleAuthorized.equals("Yes") || isDropboxAuthorized.equals("Yes")) ) {
				Log.d(TAG, "Find DID=" + itemDid);
				
				if (itemDid.equals(did)) {
					
					Log.d(TAG, "Find the same did");
					
					if (isGoogleAuthorized.equals("Yes")) {
						bindingDrive = "GoogleDrive";
					}
					else if (isDropboxAuthorized.equals("Yes")) {
						bindingDrive = "Dropbox";
					}
					
					return 0;
				}
			
				
			}
		}
		
		return -2;
	}
	
	/**
	 * Dispatches on bindingDrive as left by the last successful checkDidBind. While it is still
	 * empty, the result is "" and no request is made.
	 */
	public String getDriveToken() {
		
		if (bindingDrive.equalsIgnoreCase("GoogleDrive")) {
			return getGoogleDriveToken();
		}
		else if (bindingDrive.equalsIgnoreCase("Dropbox")) {
			return getDropboxToken();
		}
		else {
			return "";
		}
	}
	
	/**
	 * Stores did and pwd in the shared fields, so later URL and enroll calls use them too. It then
	 * checks binding and fetches the token for the bound drive. The binding type stays 0 only when
	 * both steps succeed. An empty token turns it into -2, and a failed list request leaves -1.
	 */
	public DriveObject getDriveObject(String did, String pwd) {
		
		DriveObject driveObject = new DriveObject();
		
		setDid(did);
		setPassword(pwd);
		
		int iRet = checkDidBind();
		driveObject.setBindingType(iRet);
		
		if (iRet == 0)
		{
			String token = getDriveToken();
			if (token.length() > 0) {
				driveObject.setDriveToken(token);
				driveObject.setBindingDrive(bindingDrive);
			}
			else {
				driveObject.setBindingType(-2);
			}
		}
		
		return driveObject;
	}
	
	/**
	 * Queries one DID's status and fills the bundle with DriveType, AccessToken, RefreshToken and
	 * ExpireDate. The portal's success code 1 becomes DID_BIND (0). Other codes except -1 are
	 * returned unchanged but still read the cloud fields, and -1 stores empty strings.
	 * UNKNOWN_ERROR (-5) comes back, with the bundle untouched, when there is no reply, no CodeNo,
	 * or no IsCloudAuthorized. A non-numeric CodeNo makes parseInt throw NumberFormatException to
	 * the caller.
	 */
	public int getDIDStatus(String did, Bundle didStatusData) {
		
		Log.d(TAG, "GetDIDStatus");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		Log.d(TAG, "webAccount = " + webAccount);
		
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("otp", token));
		params.add(new BasicNameValuePair("did", did));
		
		URI uri = null;
		try {
			uri = new URI(portal() + "/AppAPI/APImGetDIDStatus.ashx" + "?" + URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		Log.d(TAG, "URL=" + uri);
		
		HttpGet httpRequest = new HttpGet(uri);
		
		Document document = fetchXml(httpRequest);
		
		if (document == null) {
			return UNKNOWN_ERROR;
		}
		
		Element root = document.getDocumentElement();
		
		String strCodeNo = getElementText(root, "CodeNo");
		
		if (strCodeNo.length() <= 0) {
			return UNKNOWN_ERROR;
		}
		
		Log.d(TAG, "CodeNo=" + strCodeNo);
		
		int codeNo = Integer.parseInt(strCodeNo);
		
		// This mapping runs before the -1 test below, so a success always goes on to read the
		// cloud fields.
		if (codeNo == JSW_API_SUCCESS) {
			codeNo = DID_BIND;
		}
		
		int iCloudType = CLOUD_TYPE_NONE;
		String accessToken = "";
		String refreshToken;
		String expireDate;
		
		if (codeNo != -1) {
			
			String isCloudAuthorized = getElementText(root, "IsCloudAuthorized");
			
			if (isCloudAuthorized == null || isCloudAuthorized.length() <= 0) {
				return UNKNOWN_ERROR;
			}
			
			Log.d(TAG, "isCloudAuthorized = " + isCloudAuthorized);
			
			switch (isCloudAuthorized) {
				case "Dropbox":
					iCloudType = CLOUD_TYPE_DROPBOX;
					break;
				case "Google Drive":
					iCloudType = CLOUD_TYPE_Google;
					break;
				default:
					iCloudType = CLOUD_TYPE_NONE;
					break;
			}
			
			accessToken = getElementText(root, "AccessToken");
			refreshToken = getElementText(root, "RefreshToken");
			expireDate = getElementText(root, "ExpireDate");
			// ExpireDate is decrypted only when a known cloud type is authorized; otherwise it is
			// stored as received.
			if (iCloudType != CLOUD_TYPE_NONE) {
				if (expireDate != null && expireDate.length() > 0){
					expireDate = decryptString(expireDate);
				}
			}
		}
		else {
			refreshToken = "";
			expireDate = "";
		}
		
		didStatusData.putInt("DriveType", iCloudType);
		didStatusData.putString("AccessToken", accessToken);
		didStatusData.putString("RefreshToken", refreshToken);
		didStatusData.putString("ExpireDate", expireDate);
		
		return codeNo;
	}
	
	/**
	 * Same request without the bundle. A missing reply, CodeNo or IsCloudAuthorized gives
	 * UNKNOWN_ERROR (-5). Non-success codes such as -1 are returned exactly as the portal sent
	 * them.
	 */
	public int getDIDStatus(String did) {
		
		Log.d(TAG, "GetDIDStatus");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		Log.d(TAG, "webAccount = " + webAccount);
		
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("otp", token));
		params.add(new BasicNameValuePair("did", did));
		
		URI uri = null;
		try {
			uri = new URI(portal() + "/AppAPI/APImGetDIDStatus.ashx" + "?" + URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		Log.d(TAG, "URL=" + uri);
		
		HttpGet httpRequest = new HttpGet(uri);
		
		Document document = fetchXml(httpRequest);
		
		if (document == null) {
			return UNKNOWN_ERROR;
		}
		
		Element root = document.getDocumentElement();
		
		String strCodeNo = getElementText(root, "CodeNo");
		
		if (strCodeNo.length() <= 0) {
			return UNKNOWN_ERROR;
		}
		
		Log.d(TAG, "CodeNo=" + strCodeNo);
		
		int codeNo = Integer.parseInt(strCodeNo);
		
		if (codeNo == JSW_API_SUCCESS) {
			
			String isCloudAuthorized = getElementText(root, "IsCloudAuthorized");
			
			if (isCloudAuthorized.length() <= 0) {
				return UNKNOWN_ERROR;
			}
			
			Log.d(TAG, "isCloudAuthorized = " + isCloudAuthorized);
			
			// on success the result is the cloud type instead of the code
			switch (isCloudAuthorized) {
				case "Dropbox":
					codeNo = CLOUD_TYPE_DROPBOX;
					break;
				case "Google Drive":
					codeNo = CLOUD_TYPE_Google;
					break;
				default:
					codeNo = CLOUD_TYPE_NONE;
					break;
			}
		}
		
		
		return codeNo;
	}
	
	/**
	 * Sends only uid and otp, with no did. It returns the first GoogleDriveRefresh text, or ""
	 * when the reply or element is missing.
	 */
	public String getGoogleDriveToken() {
		
		Log.d(TAG, "getGoogleDriveToken");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("otp", token));
		
		URI uri = null;
		try {
			uri = new URI(portal() + "/AppAPI/APImGetGoogleDriveToken.ashx" + "?" + URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		Log.d(TAG, "URL=" + uri);
		
		HttpGet httpRequest = new HttpGet(uri);
		
		Document document = fetchXml(httpRequest);
		
		if (document == null) {
			return "";
		}
		
		Element root = document.getDocumentElement();
		
		String googleDriveToken = getElementText(root, "GoogleDriveRefresh");
		
		if (googleDriveToken.length() > 0) {
			return googleDriveToken;
		}
		
		return "";
	}
	
	/**
	 * Like getGoogleDriveToken, but it also sends the current did and reads DropboxToken.
	 */
	private String getDropboxToken() {
		
		Log.d(TAG, "getDropboxToken");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("otp", token));
		params.add(new BasicNameValuePair("did", did));
		
		URI uri = null;
		try {
			uri = new URI(portal() + "/AppAPI/APImGetDropboxToken.ashx" + "?" + URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		Log.d(TAG, "URL=" + uri);
		
		HttpGet httpRequest = new HttpGet(uri);
		
		Document document = fetchXml(httpRequest);
		
		if (document == null) {
			return "";
		}
		
		Element root = document.getDocumentElement();
		
		String dropboxToken = getElementText(root, "DropboxToken");
		
		if (dropboxToken.length() > 0) {
			return dropboxToken;
		}
		
		return "";
	}
	
	/**
	 * The page URLs add uid and otp by plain string concatenation, without the
	 * URLEncodedUtils.format step the API requests use.
	 */
	public String getAccountUrl() {
		return portal() + "/Omguard/OmguardUpdateMemberData.aspx" + "?uid=" + uid + "&otp=" + token;
	}
	
	public String getDevManageUrl() {
		return portal() + "/Omguard/OmguardUserDIDList.aspx" + "?uid=" + uid + "&otp=" + token;
	}
	
	/**
	 * Returns null while no device is selected. name must be non-null here, unlike the WAPP URLs,
	 * whose encodeName maps null to "".
	 */
	public String getDevListUrl() {
		if (did == null) {
			return null;
		}
		String encodedName = "";
		try {
			encodedName = URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return portal() + "/Omguard/OmguardUserDIDList.aspx" + 
				"?uid=" + uid + 
				"&otp=" + token + 
				"&did=" + did + 
				"&code=" + encryptedPassword +
				"&name=" + encodedName;
	}
	
	public String getDevListFunction() {
		return "OmguardUserDIDList";
	}
	
	public String getAdvSettingLoginUrl() {
		return portal() + "/Omguard/OmguardLogin.aspx";
	}
	
	/**
	 * The plain device password is encrypted on each call with encryptValue, whose body matches
	 * the encryptAccount that produces encryptedPassword.
	 */
	public String getWappAdvSettingLoginUrl() {
		return portal() + "/WAPP/WAPPLogin.aspx" + 
				"?did=" + did +
				"&code=" + encryptValue(password) + 
				"&name=" + encodeName(name);
	}
	
	/**
	 * uid is recomputed here from webAccount with encryptValue instead of reusing the stored uid
	 * field.
	 */
	public String getWappDevListUrl() {
		return portal() + "/WAPP/WAPPUserDIDList.aspx" + 
				"?uid=" + encryptValue(webAccount) + 
				"&otp=" + token +
				"&did=" + did + 
				"&code=" + encryptedPassword + 
				"&name=" + encodeName(name);
	}
	
	public String getRegisterUrl() {
		return portal() + "/Omguard/OmguardRegister.aspx";
	}

	public String getForgetUrl() {
		return portal() + "/Omguard/OmguardForgotPwd.aspx";
	}
	
	/**
	 * Clears the selected device. setPassword(null) also empties encryptedPassword, and
	 * getDevListUrl returns null afterwards.
	 */
	public void initDeviceInfo() {
		setName(null);
		setDid(null);
		setPassword(null);
	}
	
	/**
	 * Starts the enroll worker unless one is already running. requestEnroll reads did, name and
	 * encryptedPassword, so they must be set first, and the result arrives through the listener on
	 * the worker thread.
	 */
	public void EnrollDevice() {
		if (enrollThread == null) {
			enrollThread = new EnrollThread();
			enrollThread.start();
		}
	}
	
	/**
	 * Sends did with the encrypted password and name for the current device. No reply or no CodeNo
	 * gives HTTP_FAIL, code 1 gives SUCCESS, and any other code gives FAIL. Runs on the calling
	 * thread.
	 */
	public JswOmgWebFailEnum EditDID(Runnable runnable) {
		
		Log.d(TAG, "EditDID");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		Log.d(TAG, "webAccount = " + webAccount);
		
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("otp", token));
		params.add(new BasicNameValuePair("did", did));
		Log.d(TAG, "password set = " + (password != null));
		params.add(new BasicNameValuePair("pwd", encryptedPassword));
		String encodedName = "";
		try {
			// name is URL-encoded here and again by URLEncodedUtils.format below. A space
			// therefore becomes "+" and then "%2B"; requestEnroll encodes name only once.
			encodedName = URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.add(new BasicNameValuePair("name", encodedName));
		
		URI uri = null;
		try {
			uri = new URI(portal() + "/AppAPI/APImEditDID.ashx" + "?" + URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		Log.d(TAG, "URL=" + uri);
		
		HttpGet httpRequest = new HttpGet(uri);
		
		Document document = fetchXml(httpRequest);
		
		if (document == null) {
			return JswOmgWebFailEnum.HTTP_FAIL;
		}
		
		Element root = document.getDocumentElement();
		
		String strCodeNo = getElementText(root, "CodeNo");
		
		if (strCodeNo.length() <= 0) {
			return JswOmgWebFailEnum.HTTP_FAIL;
		}
		
		Log.d(TAG, "CodeNo=" + strCodeNo);
		
		int codeNo = Integer.parseInt(strCodeNo);
		if (codeNo != 1) {
			return JswOmgWebFailEnum.FAIL;
		}
		
		return JswOmgWebFailEnum.SUCCESS;
	}
	
	/**
	 * Runs one GET with a fresh client and 7-second connect and read timeouts. It un-gzips the
	 * body when needed, decodes it with the reply's charset (UTF-8 when none is declared) and
	 * parses it into a DOM. Any protocol, IO or parse error is printed and turns into null, which
	 * callers treat as a failed request. Each call owns its client, so the connection manager is
	 * shut down on every path.
	 */
	private Document fetchXml(HttpGet httpRequest) 
	{
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 7000);
		HttpConnectionParams.setSoTimeout(httpParams, 7000);
		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			String charset = EntityUtils.getContentCharSet(httpResponse.getEntity());
			charset = charset == null ? "UTF-8" : charset;
			InputStream is = AndroidHttpClient.getUngzippedContent(httpResponse.getEntity());
			// A length of -1 marks the stream length as unknown, so the whole stream is read.
			String xmlStr = EntityUtils.toString(new InputStreamEntity(is, -1), charset);
			
			Log.d(TAG, "Responese length=" + xmlStr.length());
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not expand entity references from the server response
			factory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			return docBuilder.parse(new InputSource(new StringReader(xmlStr)));
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
	
	/**
	 * Searches all descendants, not just direct children, and takes the first match in document
	 * order. A missing tag gives "" rather than null, so the callers' length checks cover absence.
	 */
	private String getElementText(Element parent, String tagName) {
		NodeList nodeList = parent.getElementsByTagName(tagName);
		if (nodeList.getLength() > 0) {
			Element nameElement = (Element) nodeList.item(0);
			return nameElement.getTextContent();
		}
		return "";
	}
	
	/**
	 * Sends the encrypted account and password and maps CodeNo. Code 1 with a non-empty OTP stores
	 * it in token and succeeds. -1, -2 and -4 mean a wrong ID or password, and -3 an expired
	 * account. Anything else, or no reply, is HTTP_FAIL.
	 */
	private JswOmgWebFailEnum doLogin(String account, String password) {
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// uid and the password (or an OTP the portal gave) are sent; the OTP comes back in the reply.
		params.add(new BasicNameValuePair("uid", encryptAccount(account)));
		params.add(new BasicNameValuePair("pwd", encryptValue(password)));
		
		URI uri = null;
		try {
			String strParams = URLEncodedUtils.format(params, "utf-8");
			// Removes the "+" that form encoding writes for a space, so a value "a b" is sent as
			// "ab". Literal plus signs were already escaped as %2B and survive.
			strParams = strParams.replace("+", "");
			uri = new URI(portal() + "/AppAPI/APImRefreshOtp.ashx" + "?" + strParams);
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		HttpGet httpRequest = new HttpGet(uri);
		Document document = fetchXml(httpRequest);
		
		if (document == null) {
			return JswOmgWebFailEnum.HTTP_FAIL;
		}
		Log.v(TAG, "URL = " + uri);
		Element root = document.getDocumentElement();
		String strCodeNo = getElementText(root, "CodeNo");
		
		if (strCodeNo.length() <= 0) {
			return JswOmgWebFailEnum.HTTP_FAIL;
		}
		
		Log.d(TAG, "CodeNo=" + strCodeNo);
		
		int codeNo = Integer.parseInt(strCodeNo);
		
		switch (codeNo) {
		
			case 1:
				// token is volatile, so isLogined on other threads sees this write once the worker
				// makes it.
				token = getElementText(root, "OTP");
				if (token.length() > 0) {
					Log.d(TAG, "Token received");
				}
				else {
					return JswOmgWebFailEnum.HTTP_FAIL;
				}
				break;
				
			case -1:
			case -2:
			case -4:
				return JswOmgWebFailEnum.WRONG_ID_OR_PASSWORD;
				
			case -3:
				return JswOmgWebFailEnum.EXPIRED_ACCOUNT;
			
			default:
				return JswOmgWebFailEnum.HTTP_FAIL;
		}
		
		return JswOmgWebFailEnum.SUCCESS;
	}
	
	/**
	 * Asks the portal to enroll did under the logged-in account. Codes 1 and -1 both count as
	 * SUCCESS, -2 means enrolled by others, -3 is ENROLL_FAIL, and any other code is INVALID_DID.
	 * No reply or no CodeNo gives HTTP_FAIL.
	 */
	private JswOmgWebFailEnum requestEnroll () {
		
		String url = getEnrollUrl();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("otp", token));
		params.add(new BasicNameValuePair("did", did));
		params.add(new BasicNameValuePair("pwd", encryptedPassword));
		params.add(new BasicNameValuePair("name", name));
		
		URI uri = null;
		try {
			uri = new URI(url + "?" + URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		Log.d(TAG, "URL=" + uri);
		
		HttpGet httpRequest = new HttpGet(uri);
        
		Document document = fetchXml(httpRequest);
		
		if (document == null) {
			return JswOmgWebFailEnum.HTTP_FAIL;
		}
		
		Element root = document.getDocumentElement();
		
		String enrollResultStr = getElementText(root, "CodeNo");
		
		if (enrollResultStr.length() <= 0) {
			return JswOmgWebFailEnum.HTTP_FAIL;
		}
		
		Log.d(TAG, "CodeNo=" + enrollResultStr);
		int enrollResult = Integer.parseInt(enrollResultStr);
		
		switch (enrollResult) {
		
			case 1:
				return JswOmgWebFailEnum.SUCCESS;
				
			case -1:
				return JswOmgWebFailEnum.SUCCESS;
				
			case -2:
				return JswOmgWebFailEnum.ENROLLER_BY_OTHERS;
				
			case -3:
				return JswOmgWebFailEnum.ENROLL_FAIL;
			
			default:
				return JswOmgWebFailEnum.INVALID_DID;
		}
	}
	
	/**
	 * Runs requestEnroll off the caller's thread and reports through the listener from this
	 * thread. It then clears enrollThread so EnrollDevice can start another.
	 */
	class EnrollThread extends Thread {
		
		@Override
		public void run() {
			super.run();
			Log.d(TAG, "Enter enrollThread");
			JswOmgWebFailEnum enrollResult = requestEnroll();
			if (JswOmgWebFailEnum.SUCCESS == enrollResult) {
				if (listener != null) {
					listener.onEnrollSuccess();
				}
			} else {
				if (listener != null) {
					listener.onEnrollFail(enrollResult);
				}
			}
			// Cleared only after the listener call, so a new enroll started from the callback is
			// ignored.
			enrollThread = null;
			Log.d(TAG, "Leave enrollThread");
		}
	}
	
	/**
	 * Holds the account and password as given to login and passes them to doLogin on its own
	 * thread.
	 */
	class LoginThread extends Thread {
		
		private final String account;
		private final String password;
		
		LoginThread(String account, String password) {
			super();
			this.account = account;
			this.password = password;
		}
		
		/**
		 * Does not interrupt the request; it blocks the caller until run returns, which can take
		 * as long as the HTTP timeouts.
		 */
		public void stopThread() {
			
			Log.d(TAG, "stoploginWebThread Entry");
			
			try {
				if(this.isAlive()) {
					try {
						this.join();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}	
				}	
			} catch (NullPointerException e) {
			}
			Log.d(TAG, "stopThread Exit");
		}
		
		@Override
		public void run() {
			super.run();
			Log.d(TAG, "Enter login thread");
			JswOmgWebFailEnum loginResult = doLogin(account, password);
			if (JswOmgWebFailEnum.SUCCESS == loginResult) {
				if (listener != null) {
					listener.onLoginSuccess();
				}
			} else {
				if (listener != null) {
					listener.onLoginFail(loginResult);
				}
			}
			// Cleared after the listener has been told the result, so login accepts a new attempt
			// only from then on.
			loginThread = null;
			Log.d(TAG, "Leave login thread");
		}
	}
	
	/**
	 * Builds a new MagicCrypt with key size 256 on every call and returns urlEncrypt of the input.
	 * encryptValue has the same body, and decryptString uses urlDecrypt with the same key and IV.
	 */
	private String encryptAccount(String account) {
		String key = "YOUR_CRYPT_KEY";
		String iv = "YOUR_CRYPT_IV";
		int keySize = 256;
		MagicCrypt crypt = new MagicCrypt(key, keySize, iv);
		return crypt.urlEncrypt(account);
	}
	
	private String encryptValue(String str) {
		String key = "YOUR_CRYPT_KEY";
		String iv = "YOUR_CRYPT_IV";
		int keySize = 256;
		MagicCrypt crypt = new MagicCrypt(key, keySize, iv);
		return crypt.urlEncrypt(str);
	}
	
	private String decryptString(String encryptedString) {
		String key = "YOUR_CRYPT_KEY";
		String iv = "YOUR_CRYPT_IV";
		int keySize = 256;
		MagicCrypt crypt = new MagicCrypt(key, keySize, iv);
		return crypt.urlDecrypt(encryptedString);
	}

	/**
	 * Null-tolerant URL encoding: null gives "", and an encoding failure is logged and also gives
	 * "".
	 */
	private String encodeName(String name) {
		String encodedName = "";
		if (name == null) {
			return encodedName;
		}
		try {
			encodedName = URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e(TAG, "urlEncode, UnsupportedEncodingException:" + e.toString());
		}
		return encodedName;
	}
	
	// The portal's address: the system property "portal.server" when set (runs and tests point it
	// at this machine), else the literal.
	static String portal() {
		return System.getProperty("portal.server", "https://web.sensorportal.example");
	}

	private String getEnrollUrl() {
		return portal() + "/AppAPI/APImEnrollDID.ashx";
	}
	/**
	 * Called from the worker threads, not the caller's; while null, login and enroll results are
	 * dropped.
	 */
	private OnOmgWebListener listener = null;
	
	static final private String TAG = "JswOmgWebController";
	private final Context context;
	/**
	 * Non-null while a worker runs. It is what login and EnrollDevice check to refuse a second
	 * start, and each worker resets its own field on exit.
	 */
	private LoginThread loginThread = null;
	private EnrollThread enrollThread = null;
	
	/**
	 * Return codes of checkDidBind and getDIDStatus. -1 here also matches a portal code that
	 * getDIDStatus passes through unchanged.
	 */
	static final public int NO_NETWORK_CONNECTION = -1;
	static final public int DID_BIND = 0;
	static final public int DID_UNBIND = -2;
	static final private int UNKNOWN_ERROR = -5;
	static final private int JSW_API_SUCCESS = 1;
	
	/**
	 * Values stored as DriveType, or returned by getDIDStatus(did) on success.
	 */
	static final private int CLOUD_TYPE_NONE = 0;
	static final private int CLOUD_TYPE_Google = 1;
	static final private int CLOUD_TYPE_DROPBOX = 2;
	
	/**
	 * The portal's OTP, sent as "otp" with every request after login; "" means logged out.
	 */
	private volatile String token = "";
	private String name;
	private String did;
	private String webAccount = "";
	private String webPassword = "";
	private String password;
	/**
	 * Written only by checkDidBind on a match; a later failed check, or logout, leaves the old
	 * value in place.
	 */
	private String bindingDrive = "";
	/**
	 * The encrypted, space-stripped account sent as "uid"; set by login and fastLogin and cleared
	 * by logout.
	 */
	private String uid = "";
	private String encryptedPassword = "";
}

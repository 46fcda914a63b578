/*
 * Wraps the Drive v2 REST API behind JswDriveManager. A single shared instance trades a refresh
 * token for an access token, lists camera-named folders under the root, lists image and video
 * files in a folder, deletes files and downloads one file at a time. Each long operation runs on
 * its own Thread or AsyncTask, held in a field that stays non-null while it runs, so a repeated
 * request is ignored, and it reports through the OnJswDriveListener given to setListener.
 * initDrive must succeed first, because folder and file listing only start while tokenValid is
 * true, and every request sends accessToken as a Bearer header.
 */
package com.zenrelin.googledrive;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JswGoogleDriveModule extends JswDriveManager {

	/**
	 * Created on the first getInstatnce call; later calls return this object, and their arguments
	 * are ignored.
	 */
	private static JswGoogleDriveModule instance = null;

	private final String clientId;

	private final String clientSecret;

	/**
	 * Written by the token thread and read by the listing and download threads, hence volatile.
	 */
	private volatile String accessToken = null;

	private String refreshToken = null;

	/**
	 * Gate for getDriveFolders and getDriveFiless; set only by refreshAccessToken while
	 * initRequested holds, and cleared by initDrive and unInitDrive.
	 */
	private volatile boolean tokenValid = false;

	private volatile boolean initRequested = false;

	private OnJswDriveListener listener = null;

	/**
	 * Each worker field is non-null while its worker runs, and the worker's run sets it back to
	 * null at the end, which lets the matching start method launch a new one.
	 */
	RefreshTokenThread tokenThread = null;

	FolderListThread folderThread = null;

	FileListThread fileThread = null;

	DownloadTask downloadTask = null;

	private final Context context;

	private JswGoogleDriveModule(Context context, String clientId,
			String clientSecret) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.context = context;
	}

	// The Drive host; the system property "googleapis.server" points it at another (this machine's stand-in).
	private static String server() {
		return System.getProperty("googleapis.server", "https://www.googleapis.com");
	}

	/**
	 * Drains any response body before reading the status, and returns true only for a 2xx code:
	 * 204 / 100 == 2 gives true, while 404 gives false, as does any exception. The client is shut
	 * down on every path.
	 */
	private boolean executeDelete(HttpDelete httpDelete) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpClient.execute(httpDelete);
			if (httpResponse.getEntity() != null)
				httpResponse.getEntity().consumeContent();
			return httpResponse.getStatusLine().getStatusCode() / 100 == 2;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return false;
	}

	/**
	 * Asks for non-trashed image or video items whose parent is the given folder id; for id "abc"
	 * the q value ends with "'abc' in parents" and is URL-encoded into the query string. Runs on
	 * FileListThread and always ends in exactly one listener callback.
	 */
	private void fetchFiles(JswDriveFolderInfo folderInfo) {

		String searchFileString = "(mimeType contains 'image/' or mimeType contains 'video/') and trashed=false "
				+ " and '" + folderInfo.getId() + "' in parents";

		URI fileUrl = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("q", searchFileString));
		try {
			fileUrl = new URI(
					server() + "/drive/v2/files?"
							+ URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		Log.d("JswGoogleDrive", "URL=" + fileUrl);

		HttpGet httpGet = new HttpGet(fileUrl);

		httpGet.setHeader("Authorization", "Bearer " + accessToken);
		httpGet.setHeader("Content-Type", "application/json");

		// A null result (network error or a body that isn't JSON) falls through to OnGetFileFail.
		JSONObject jsonObject = executeGet(httpGet);

		if (jsonObject != null) {
			try {
				List<JswDriveFileInfo> fileDeailList = new ArrayList<JswDriveFileInfo>();
				// A response without "items", such as a JSON error object, throws here and is
				// reported as a failure.
				JSONArray fileItems = jsonObject.getJSONArray("items");
				for (int i = 0; i < fileItems.length(); i++) {
					JswDriveFileInfo fileInfo = null;
					// Parsing is per item, so an entry missing title, id, mimeType or downloadUrl
					// is logged and skipped while the rest are still listed.
					try {
						JSONObject fileObject = fileItems.getJSONObject(i);

						String title = fileObject.getString("title");
						String id = fileObject.getString("id");
						String mime = fileObject.getString("mimeType");
						String downloadUrl = fileObject
								.getString("downloadUrl");
						String thumbnailLink = "";

						// The thumbnail falls back to iconLink and then to an empty string;
						// neither absence drops the item.
						try {
							thumbnailLink = fileObject
									.getString("thumbnailLink");

						} catch (JSONException ex1) {
							try {
								thumbnailLink = fileObject.getString("iconLink");
							} catch(JSONException ex3)
							{
								
							}
						}

						// Only the exact type "video/mp4" is marked VIDEO; every other type the
						// query lets through, "video/quicktime" included, is marked IMAGE.
						JswDriveFileEnum mimeType = JswDriveFileEnum.IMAGE;
						if (mime.equals("video/mp4")) {
							mimeType = JswDriveFileEnum.VIDEO;
						}

						fileInfo = new JswDriveFileInfo(title, id, downloadUrl,
								thumbnailLink, mimeType);

					} catch (JSONException ex) {

						Log.d("JswGoogleDrive", "Json Exception");
						ex.printStackTrace();
					} finally {
						// fileInfo is set only when construction finished, so failed items never
						// reach the list.
						if (fileInfo != null)
							fileDeailList.add(fileInfo);
						fileInfo = null;
					}
				}

				// Succes
				listener.OnGetFileSuccess(fileDeailList);
				return;

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// Fail
		listener.OnGetFileFail();

	}

	/**
	 * The first call's context and credentials are kept for the life of the process.
	 */
	public static JswGoogleDriveModule getInstatnce(Context context,
			String clientId, String clientSecret) {
		if (instance == null)
			instance = new JswGoogleDriveModule(context, clientId, clientSecret);

		return instance;
	}

	/**
	 * Lists only direct children of "root" that are folders, keeping those whose title passes
	 * isCamTitle. Unlike fetchFiles, one item without a title or id aborts the whole list and
	 * reports OnGetFolderFail.
	 */
	private void fetchFolders() {
		String parentId = "root";

		URI folderUrl = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("q",
				"mimeType='application/vnd.google-apps.folder' and trashed=false "
						+ " and '" + parentId + "' in parents"));
		try {
			folderUrl = new URI(
					server() + "/drive/v2/files?"
							+ URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		Log.d("JswGoogleDrive", "URL=" + folderUrl);

		HttpGet httpGet = new HttpGet(folderUrl);

		httpGet.setHeader("Authorization", "Bearer " + accessToken);
		httpGet.setHeader("Content-Type", "application/json");

		JSONObject jsonObject = executeGet(httpGet);

		if (jsonObject != null) {
			try {
				List<JswDriveFolderInfo> folderList = new ArrayList<JswDriveFolderInfo>();
				JSONArray items = jsonObject.getJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.getJSONObject(i);
					String title = item.getString("title");
					String id = item.getString("id");

					if (isCamTitle(title)) {
						Log.d("JswGoogleDrive", "Get Title=" + title);
						folderList.add(new JswDriveFolderInfo(title, id));
					}
				}

				// Succes
				listener.OnGetFolderSuccess(folderList);
				return;

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// Fail
		listener.OnGetFolderFail();
	}

	/**
	 * Decodes the body with the entity's charset, or UTF-8 when none is declared, and gunzips it
	 * when it is gzip-encoded. Returns null on a transport error or a non-JSON body. The status
	 * code is not checked, so a JSON error body is returned like a success, and the caller then
	 * fails on missing fields.
	 */
	private JSONObject executeGet(HttpGet httpGet) {
		JSONObject jsonObject = null;
		HttpClient httpClient = new DefaultHttpClient();

		HttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.execute(httpGet);
			String contentCharset = EntityUtils.getContentCharSet(httpResponse
					.getEntity());

			if (contentCharset == null) {
				contentCharset = "UTF-8";
			}

			InputStream inputStream = AndroidHttpClient
					.getUngzippedContent(httpResponse.getEntity());

			String responseBody = EntityUtils.toString(new InputStreamEntity(
					inputStream, -1), contentCharset);

			try {
				jsonObject = new JSONObject(responseBody);

			} catch (JSONException ex) {
				ex.printStackTrace();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return jsonObject;

	}

	/**
	 * Same reading and parsing as executeGet, for POST requests.
	 */
	private JSONObject executePost(HttpPost httpPost) {
		JSONObject jsonObject = null;
		HttpClient httpClient = new DefaultHttpClient();

		HttpResponse response = null;
		try {
			response = httpClient.execute(httpPost);

			String contentCharset = EntityUtils.getContentCharSet(response
					.getEntity());

			if (contentCharset == null) {
				contentCharset = "UTF-8";
			}

			InputStream inputStream = AndroidHttpClient
					.getUngzippedContent(response.getEntity());

			String responseBody = EntityUtils.toString(new InputStreamEntity(
					inputStream, -1), contentCharset);

			try {

				// Get the data in json format
				jsonObject = new JSONObject(responseBody);

			} catch (JSONException ex) {
				ex.printStackTrace();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return jsonObject;

	}

	/**
	 * Posts a form-encoded refresh_token grant with the client credentials. Returns true whenever
	 * the response has access_token, even if unInitDrive ran during the request; in that case the
	 * token is not stored and tokenValid stays false.
	 */
	private boolean refreshAccessToken() {

		HttpPost httpPost = new HttpPost(
				server() + "/oauth2/v3/token");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("client_id", clientId));

		nameValuePairs.add(new BasicNameValuePair("client_secret",
				clientSecret));

		nameValuePairs.add(new BasicNameValuePair("refresh_token",
				refreshToken));
		nameValuePairs.add(new BasicNameValuePair("grant_type", "refresh_token"));

		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded;charset=UTF-8");

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			return false;

		}

		JSONObject jsonObject = executePost(httpPost);

		if (jsonObject != null) {
			try {
				String token = jsonObject.getString("access_token");
				// Shares the lock with unInitDrive, so the check of initRequested and the two
				// writes cannot interleave with a clear.
				synchronized (this) {
					if (initRequested) {
						accessToken = token;
						tokenValid = true;
					}
				}
				Log.d("JswGoogleDrive", "AccessToken refreshed");
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return false;
	}

	/**
	 * Runs synchronously on the caller's thread and does not consult tokenValid. The empty
	 * parameter list leaves a trailing "?" on the URL.
	 */
	@Override
	public boolean deleteFile(String id) {
		String _DeleteURL = server() + "/drive/v2/files/" + id;

		URI fileUrl = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		try {
			fileUrl = new URI(_DeleteURL + "?"
					+ URLEncodedUtils.format(params, "utf-8"));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		Log.d("JswGoogleDrive", "URL=" + fileUrl);
		HttpDelete httpDelete = new HttpDelete(fileUrl);
		httpDelete.setHeader("Authorization", "Bearer " + accessToken);
		return executeDelete(httpDelete);
	}

	@Override
	public void getDriveFiless(JswDriveFolderInfo folderInfo) {
		if (fileThread == null && tokenValid) {
			fileThread = new FileListThread(folderInfo);
			fileThread.start();
		}

	}

	@Override
	public void getDriveFolders() {
		if (folderThread == null && tokenValid) {
			folderThread = new FolderListThread();
			folderThread.start();
		}
	}

	@Override
	public void initDrive(String refreshToken) {

		// A call made while a refresh is running lets that refresh set the token, but its own
		// refresh token is ignored. tokenValid stays false until refreshAccessToken succeeds.
		initRequested = true;
		if (tokenThread == null) {
			tokenValid = false;
			this.refreshToken = refreshToken;
			tokenThread = new RefreshTokenThread();
			tokenThread.start();
		}
	}

	/**
	 * The whole title must match letters-digits-letters in any case: "CAM-0042-A" and "cam-12-x"
	 * pass, but "CAM-1234567-A" (seven digits) and "CAM-12" fail.
	 */
	boolean isCamTitle(String title) {
		Pattern pattern = Pattern.compile("[A-Z]{1,5}-[0-9]{1,6}-[A-Z]{1,5}",
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(title);
		boolean matchFound = matcher.matches();

		if (matchFound) {
			Log.d("JswGoogleDrive", "Cam check success " + title);
			return true;
		}
		return false;
	}

	@Override
	public void setListener(OnJswDriveListener l) {
		this.listener = l;

	}

	@Override
	public void startDownload(String filepath, JswDriveFileInfo fileInfo) {
		if (downloadTask == null) {
			downloadTask = new DownloadTask(context, filepath);
			downloadTask.execute(fileInfo.getDownloadUrl());
		}

	}

	@Override
	public void stopDownload() {
		if (downloadTask != null) {
			downloadTask.cancelAndDelete();
			downloadTask = null;
		}

	}

	@Override
	public void unInitDrive() {
		// Clears the flag, which a refresh still running no longer sets again. The tokens are kept,
		// and threads already running still finish and call the listener.
		synchronized (this) {
			initRequested = false;
			tokenValid = false;
		}
	}

	class FileListThread extends Thread {

		JswDriveFolderInfo folderInfo;

		FileListThread(JswDriveFolderInfo folderInfo) {
			this.folderInfo = folderInfo;
		}

		@Override
		public void run() {
			// Thread.run does nothing for a subclass made without a Runnable.
			super.run();
			Log.d("JswGoogleDrive", "Enter getFile thread");
			fetchFiles(folderInfo);
			// Cleared only after the listener has been called, so a getDriveFiless call made from
			// inside the callback is ignored.
			fileThread = null;

			Log.d("JswGoogleDrive", "Leave  getFile  thread");
		}
	}

	class FolderListThread extends Thread {

		@Override
		public void run() {
			super.run();

			Log.d("JswGoogleDrive", "Enter getFolder thread");
			fetchFolders();
			folderThread = null;

			Log.d("JswGoogleDrive", "Leave  getFolder  thread");
		}

	}

	class RefreshTokenThread extends Thread {

		@Override
		public void run() {
			super.run();

			Log.d("JswGoogleDrive", "Enter refresh token thread");
			// The listener callbacks run on this worker thread, not the UI thread.
			if (refreshAccessToken()) {
				// Succes
				if (listener != null)
					listener.OnInitSuccess();
			} else {
				// Fail
				if (listener != null)
					listener.OnInitFail();
			}
			tokenThread = null;
			Log.d("JswGoogleDrive", "Leave  refresh token  thread");
		}
	}

	/**
	 * Streams the URL to filePath and reports progress and the outcome to the listener.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {
		private String filePath = null;

		public DownloadTask(Context context, String filePath) {
			this.filePath = filePath;
		}

		@Override
		protected String doInBackground(String... urlList) {
			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			try {
				URL url = new URL(urlList[0]);
				Log.d("JswGoogleDrive", "Start download " + url);
				connection = (HttpURLConnection) url.openConnection();

				connection.setRequestProperty("Authorization", "Bearer "
						+ accessToken);

				connection.connect();
				// expect HTTP 200 OK before writing anything to the file
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

					Log.d("JswGoogleDrive",
							"Start download fail : connect"
									+ connection.getResponseCode());
					return "Server returned HTTP "
							+ connection.getResponseCode() + " "
							+ connection.getResponseMessage();
				}

				// might be -1: server did not report the length
				int fileLength = connection.getContentLength();

				// download the file
				input = connection.getInputStream();
				output = new FileOutputStream(filePath);

				// Progress is a percentage of Content-Length: 2048 of 8192 bytes gives 25. total
				// is a long, so total * 100 cannot overflow for large files.
				byte data[] = new byte[4096];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					// stop when the task was cancelled
					if (isCancelled()) {
						input.close();
						output.close();
						if (connection != null)
							connection.disconnect();
						return null;
					}
					total += count;
					// publishing the progress....
					if (fileLength > 0) // only if total length is known
						publishProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);
				}
			} catch (Exception e) {
				Log.d("JswGoogleDrive",
						"Start download fail : Exception" + e.toString());
				return e.toString();
			} finally {
				try {
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				} catch (IOException ignored) {
				}

				if (connection != null)
					connection.disconnect();
				// A file written by a cancelled download is removed.
				if (isCancelled())
					new File(filePath).delete();
			}
			Log.d("JswGoogleDrive", "Finish download");
			return null;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			if (listener != null)
				listener.OnDownloadProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if (listener != null)
					listener.OnDownloadFail();
			} else {
				if (!isCancelled())
					if (listener != null)
						listener.OnDownloadFinish(filePath);

			}
			downloadTask = null;
		}

		/**
		 * cancel(true) interrupts the worker. The file is deleted here right away, and again in
		 * doInBackground's finally if writing continued after this delete.
		 */
		protected void cancelAndDelete() {
			if (!isCancelled())
				cancel(true);

			File file = new File(filePath);
			if (file.exists())
				file.delete();
		}
	}

	public List<String> getDidList() {
		return null;
	}

}

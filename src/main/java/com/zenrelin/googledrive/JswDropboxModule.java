/*
 * Lists camera folders and the files in them on a Dropbox account, deletes files, and downloads
 * one file at a time to local storage, reporting each outcome through a single listener. initDrive
 * stores the given key as the bearer token on a background thread and marks the module ready.
 * Folder and file listings start only once ready is set, each on its own thread that calls the
 * listener when done. Listings and deletes go through executeGet or executePost, which return
 * parsed JSON or null, while downloads run as an AsyncTask that streams the file and publishes
 * percentage progress.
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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JswDropboxModule extends JswDriveManager {
	/**
	 * The one shared instance; only the first getInstatnce call creates it, so the context, key
	 * and secret given to later calls are ignored.
	 */
	static private JswDropboxModule instance = null;

	private final Context context;
	/**
	 * Sent as the Bearer header on every request; only refreshAccessToken sets it.
	 */
	private String accessToken = null;
	private String refreshToken = null;
	/**
	 * Gates getDriveFolders and getDriveFiless; the token thread sets it, and initDrive and
	 * unInitDrive clear it.
	 */
	private boolean ready = false;
	private OnJswDriveListener listener = null;
	/**
	 * Each of these holds the running worker or null; a non-null value makes the matching start
	 * call do nothing, and each worker clears its own field when it ends.
	 */
	TokenRefreshThread refreshThread = null;
	FolderListThread folderThread = null;
	FileListThread fileThread = null;
	DownloadTask downloadTask = null;

	/**
	 * key and secret are not stored; the token arrives later through initDrive.
	 */
	private JswDropboxModule(Context context, String key, String secret) {
		this.context = context;
	}

	// The API and content hosts; the system properties "dropbox.api.server" and "dropbox.content.server"
	// point them at others (this machine's stand-in).
	private static String apiServer() {
		return System.getProperty("dropbox.api.server", "https://api.dropboxapi.com");
	}

	private static String contentServer() {
		return System.getProperty("dropbox.content.server", "https://content.dropboxapi.com");
	}

	/**
	 * Runs on a FileListThread and turns each entry in the "contents" array into a
	 * JswDriveFileInfo. An entry missing path or mime_type is skipped, while a null reply or a
	 * missing "contents" array ends in OnGetFileFail. The listener must be set before this runs,
	 * because it is called without a null check.
	 */
	private void loadFiles(JswDriveFolderInfo folderInfo) {
		URI targetURL = null;
		JSONObject jsonObject = null;
		
		try {
		    targetURL = new URI(apiServer() + "/1/metadata/auto/" + folderInfo.getTitle());
		} catch (URISyntaxException e) {
		    e.printStackTrace();
		}
		
		Log.d("JswDropbox", "URL=" + targetURL);

		HttpGet httpGet = new HttpGet(targetURL);
		httpGet.setHeader("Authorization", "Bearer " + accessToken);
		httpGet.setHeader("Content-Type", "application/json");
		jsonObject = executeGet(httpGet);
		Log.d("JswDropbox", "jsonObject=" + jsonObject);

		if (jsonObject != null) {
			try {
				JswDriveFileInfo info = null;
				List<JswDriveFileInfo> fileList = new ArrayList<JswDriveFileInfo>();

				JSONArray contents = jsonObject.getJSONArray("contents");
				for (int i = 0; i < contents.length(); i++) {
					try {
						JSONObject fileObject = contents.getJSONObject(i);
						String path2 = fileObject.getString("path");
						// Cuts off the leading slash, the folder title and the slash after it: for
						// title "ABC-12-XY" and path "/ABC-12-XY/clip.mp4" the offset is 9 + 2 =
						// 11, which leaves "clip.mp4".
						String path = path2.substring(folderInfo.getTitle().length() + 2, path2.length());
						// The title is everything before the first dot, so "clip.mp4" gives "clip"
						// and "a.b.mp4" gives "a"; a name without a dot is kept whole.
						int dot = path.indexOf(".");
						String fileTitle = dot >= 0 ? path.substring(0, dot) : path;
						String filePath = fileObject.getString("path");
						String mimetype = fileObject.getString("mime_type");
						// The download address reuses the full path, leading slash included, under
						// the content host.
						String downloadUrl = contentServer() + "/1/files/auto" + fileObject.getString("path");
						Log.d("JswDropbox", "downloadUrl = " + downloadUrl);

						// Any entry whose mime_type is not exactly "video/mp4" counts as an image.
						JswDriveFileEnum fileType = JswDriveFileEnum.IMAGE;

						if (mimetype.equals("video/mp4")) {
							fileType = JswDriveFileEnum.VIDEO;
						}

						info = new JswDriveFileInfo(fileTitle, filePath, downloadUrl, "", fileType);
						fileList.add(info);
					} catch (JSONException e) {
						Log.d("JswDropbox", "Json Exception");
						e.printStackTrace();
					}
				}
				listener.OnGetFileSuccess(fileList);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		listener.OnGetFileFail();
	}

	/**
	 * Runs on a FolderListThread, lists the root and keeps only directories whose name, without
	 * its leading slash, passes isCamFolder, with "NULL" as the second field. A single entry
	 * missing path or is_dir makes the whole listing fail. The listener must already be set.
	 */
	private void loadFolders() {
		URI targetURL = null;
		JSONObject jsonObject = null;
		try {
		    targetURL = new URI(apiServer() + "/1/metadata/auto");
		} catch (URISyntaxException e) {
		    e.printStackTrace();
		}
		Log.d("JswDropbox", "URL=" + targetURL);

		HttpGet httpGet = new HttpGet(targetURL);
		httpGet.setHeader("Authorization", "Bearer " + accessToken);
		httpGet.setHeader("Content-Type", "application/json");
		jsonObject = executeGet(httpGet);
		Log.d("JswDropbox", "jsonObject=" + jsonObject);

		if (jsonObject != null) {
			try {
				List<JswDriveFolderInfo> info = new ArrayList<JswDriveFolderInfo>();
				JSONArray contents = jsonObject.getJSONArray("contents");
				for (int i = 0; i < contents.length(); i++) {
					JSONObject fileObject = contents.getJSONObject(i);
					Boolean isDir = false;
					String path = fileObject.getString("path");
					if(path.startsWith("/")) {
						path = path.substring(1);
					}
					isDir = fileObject.getBoolean("is_dir");
					if(isDir == true && isCamFolder(path)) {
						Log.d("JswDropbox", "Get path=" + path);
						info.add(new JswDriveFolderInfo(path, "NULL"));
					}
				}
				listener.OnGetFolderSuccess(info);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		listener.OnGetFolderFail();
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static JswDropboxModule getInstatnce(Context context, String key, String secret) {
		if (JswDropboxModule.instance == null) {
			JswDropboxModule.instance = new JswDropboxModule(context, key, secret);
		}
		return JswDropboxModule.instance;
	}

	/**
	 * Uses a new client for each call and shuts its connection manager down in finally, so no
	 * connection outlives the request. The body is ungzipped when needed and read with the
	 * response charset, or with UTF-8 when none is given. Returns null on a network error or when
	 * the body is not a JSON object, whatever the status code.
	 */
	private JSONObject executeGet(HttpGet httpGet) {
		JSONObject jsonObject = null;
		HttpResponse response = null;
		HttpClient client = new DefaultHttpClient();

		try {
			response = client.execute(httpGet);
			String charset = EntityUtils.getContentCharSet(response.getEntity());

			if (charset == null) {
				charset = HTTP.UTF_8;
			}
			InputStream in = AndroidHttpClient.getUngzippedContent(response.getEntity());
			String result = EntityUtils.toString(new InputStreamEntity(in, -1), charset);
			Log.d("JswDropbox", "Responese=" + result);

			try {
				jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Handles the reply the same way as executeGet, for POST requests.
	 */
	private JSONObject executePost(HttpPost httpPost) {
		JSONObject jsonObject = null;
		HttpResponse response = null;
		HttpClient client = new DefaultHttpClient();

		try {
			response = client.execute(httpPost);
			String charset = EntityUtils.getContentCharSet(response.getEntity());

			if (charset == null) {
				charset = HTTP.UTF_8;
			}
			InputStream in = AndroidHttpClient.getUngzippedContent(response.getEntity());
			String result = EntityUtils.toString(new InputStreamEntity(in, -1), charset);
			Log.d("JswDropbox", "Responese=" + result);

			try {
				jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Makes no request: the key given to initDrive becomes the access token, ready is set and the
	 * result is true.
	 */
	private boolean refreshAccessToken() {
		accessToken = refreshToken;
		ready = true;
		return true;
	}

	@Override
	public boolean deleteFile(String path) {
		HttpPost httpPost = new HttpPost(apiServer() + "/1/fileops/delete");
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		list.add(new BasicNameValuePair("root", "dropbox"));
		list.add(new BasicNameValuePair("path", path));
		httpPost.setHeader("Authorization", "Bearer " + accessToken);

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return false;
		}
		// True only when a reply arrived and it carries no error.
		JSONObject result = executePost(httpPost);
		return result != null && !result.has("error");
	}

	@Override
	public void getDriveFiless(JswDriveFolderInfo info) {
		if (fileThread == null && ready == true) {
			fileThread = new FileListThread(info);
			fileThread.start();
		}
	}

	@Override
	public void getDriveFolders() {
		if (folderThread == null && ready == true) {
			folderThread = new FolderListThread();
			folderThread.start();
		}
	}

	/**
	 * The whole name must match: letters, a dash, digits, a dash, letters, in any case.
	 * "abc-123-XY" passes, while "ABC-123" and "ABC-123-XY/sub" do not.
	 */
	boolean isCamFolder(String folderName) {
		Pattern camPattern = Pattern.compile("[A-Z]{1,5}-[0-9]{1,6}-[A-Z]{1,5}", Pattern.CASE_INSENSITIVE);
		Matcher matcher = camPattern.matcher(folderName);
		boolean matchFound = matcher.matches();
		if (matchFound) {
			Log.d("JswDropbox", "Cam check success " + folderName);
			return true;
		}
		return false;
	}

	@Override
	public void initDrive(String key) {
		if (refreshThread == null) {
			ready = false;
			refreshToken = key;
			refreshThread = new TokenRefreshThread();
			refreshThread.start();
		}
	}

	@Override
	public void setListener(OnJswDriveListener aListener) {
		listener = aListener;
	}

	@Override
	public void startDownload(String path, JswDriveFileInfo info) {
		if (downloadTask == null) {
			downloadTask = new DownloadTask(context, path);
			downloadTask.execute(info.getDownloadUrl());
		}
	}

	@Override
	public void stopDownload() {
		if (downloadTask != null) {
			downloadTask.cancelDownload();
			downloadTask = null;
		}
	}

	@Override
	public void unInitDrive() {
		ready = false;
	}

	/**
	 * doInBackground returns null on success or cancel and an error text otherwise; onPostExecute
	 * turns that into a listener call.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {
		private String filePath;

		public DownloadTask(Context aContext, String aFilePath) {
			filePath = aFilePath;
		}

		@Override
		protected String doInBackground(String... sUrl) {
			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			String returnstring = null;
			try {
				URL url = new URL(sUrl[0]);
				Log.d("JswDropbox", "Start download " + url);
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestProperty("Authorization", "Bearer " + accessToken);
				connection.connect();

				// expect HTTP 200 OK, so we don't mistakenly save error report
				// instead of the file
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					Log.d("JswDropbox", "Start download fail : connect" + connection.getResponseCode());
					returnstring = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
					return returnstring;
				}

				// this will be useful to display download percentage
				// might be -1: server did not report the length
				int fileLength = connection.getContentLength();

				// download the file
				input = connection.getInputStream();
				output = new FileOutputStream(filePath);

				byte data[] = new byte[4096];
				// total is a long so that total * 100 cannot overflow on large files; with 2048 of
				// 8192 bytes read, the progress is 25.
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					// allow canceling
					if (isCancelled()) {
						// Returns without writing the rest; the finally block still closes the
						// output and deletes the file.
						input.close();
						return null;
					}
					total += count;
					// publishing the progress....
					if (fileLength > 0) // only if total length is known
						publishProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);
				}
			} catch (Exception e) {
				Log.d("JswDropbox", "Start download fail : Exception" + e.toString());
				returnstring = e.toString();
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
			if (returnstring == null) {
				Log.d("JswDropbox", "Finish download");
			}
			return returnstring;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if (listener != null) {
					listener.OnDownloadFail();
				}
			} else {
				if(!isCancelled()) {
					if (listener != null) {
						listener.OnDownloadFinish(filePath);
					}					
				}
			}
			downloadTask = null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			if (listener != null) {
				listener.OnDownloadProgress(progress[0]);
			}
		}

		/**
		 * cancel(true) also interrupts the background thread. The file is deleted here, and again
		 * in the finally block of doInBackground in case it was still being written.
		 */
		protected void cancelDownload() {
			if (!isCancelled()) {
				cancel(true);
				File file = new File(filePath);
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

	public List<String> getDidList() {
		return null;
	}

	/**
	 * Reports init success or failure, then clears refreshThread so initDrive can start another.
	 */
	class TokenRefreshThread extends Thread {
		@Override
		public void run() {
			super.run();
			Log.d("JswDropbox", "Enter refresh token thread");

			boolean ret = refreshAccessToken();
			if (ret) {
				if (listener != null) {
					listener.OnInitSuccess();
				}
			} else {
				if (listener != null) {
					listener.OnInitFail();
				}
			}
			refreshThread = null;

			Log.d("JswDropbox", "Leave  refresh token  thread");
		}

	}

	/**
	 * Clears folderThread once loadFolders returns, which lets getDriveFolders start a new
	 * listing.
	 */
	class FolderListThread extends Thread {
		@Override
		public void run() {
			super.run();
			Log.d("JswDropbox", "Enter getFolder thread");

			loadFolders();
			folderThread = null;
			Log.d("JswDropbox", "Leave  getFolder  thread");
		}
	}

	/**
	 * Holds the folder to list and clears fileThread when done, which lets getDriveFiless start a
	 * new listing.
	 */
	class FileListThread extends Thread {
		JswDriveFolderInfo folderInfo = null;

		FileListThread(JswDriveFolderInfo info) {
			folderInfo = info;
		}

		@Override
		public void run() {
			super.run();
			Log.d("JswDropbox", "Enter getFile thread");
			loadFiles(folderInfo);
			fileThread = null;
			Log.d("JswDropbox", "Leave  getFile  thread");
		}
	}
}

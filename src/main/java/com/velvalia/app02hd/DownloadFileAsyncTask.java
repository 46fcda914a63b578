/*
 * Downloads the URL passed as the first execute argument into the file path given to the
 * constructor, on the background thread. doInBackground streams the body in 4 KB chunks and
 * publishes percent progress when the length is known. It deletes the file when the byte count
 * misses that length. Its result is 0 on success, -1 on a size mismatch or exception, or the HTTP
 * status when it is not 200. stop() can be called from outside to cancel the task and remove
 * whatever was written.
 */
package com.velvalia.app02hd;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileAsyncTask extends AsyncTask<String, Integer, Integer> {
    protected String  fileName;

    /**
     * The context is not kept; only the output path is stored, and every write and delete in this
     * class uses it.
     */
    public DownloadFileAsyncTask(Context context, String fileName){
        this.fileName = fileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Deletes the file at once on the calling thread, without waiting for doInBackground, which
     * only checks isCancelled once per chunk read.
     */
    protected void stop(){
        if(!isCancelled()){
            cancel(true);
        }
        File fileOutput = new File(this.fileName);
        if (true == fileOutput.exists()) {
            fileOutput.delete();
        }
    }

    @Override
    protected Integer doInBackground(String... sParam) {
        URL url;
        OutputStream out = null;
        InputStream in = null;
        // -1 means no body was read; it becomes 0 once the stream is open and then counts every
        // byte written.
        long total = -1;
        // stays at MAX_VALUE if the length is never read, so a failed download fails the size check
        int fileLength = Integer.MAX_VALUE;
        HttpURLConnection conn = null;

        try {
            url = new URL(sParam[0]);

            String fullUrl = url.toString();
            Log.d("hsc", "Start download "+fullUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Only the connect step is bounded, at 5000 ms; no read timeout is set here.
            conn.setConnectTimeout(5000);
            conn.connect();

            Log.d("hsc", "Start download 1");

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.d("hsc", "Start download 2");
                // This can be -1 when the server sends no length. Then progress is never published
                // and the size check at the end is skipped unless the transfer throws.
                fileLength = conn.getContentLength();
                Log.d("hsc", "Start download 2-1, contentLengthStr = "+conn.getHeaderField("content-length"));
                in = conn.getInputStream();
                out = new FileOutputStream(this.fileName);
                Log.d("hsc", "Start download 3, fileLength = "+fileLength);
                byte data[] = new byte[4096];
                int count;

                total = 0;
                Log.d("hsc", "Start download 4");
                // Example: with a length of 20000, if each read fills the 4 KB buffer, then after
                // two chunks total is 8192 and 8192 * 100 / 20000 publishes 40; total is a long,
                // so the product cannot overflow for large files.
                while ((count = in.read(data)) != -1) {
                    // On cancel the loop exits with total short of a known fileLength, so the size
                    // check below deletes the partial file and returns -1.
                    if (isCancelled()) {
                        in.close();
                        break;
                    }
                    total += count;
                    if (fileLength > 0){
                        this.publishProgress((int)(total * 100 / fileLength));
                    }
                    out.write(data, 0, count);
                }
            } else {
                Log.d("hsc", "Start download fail : connect"+conn.getResponseCode());
                // The status code itself becomes the result; the finally block still closes and
                // disconnects first.
                return conn.getResponseCode();
            }
        } catch (Exception e) {
            Log.d("hsc", "Start download fail : Exception"+e.toString());
            fileLength = Integer.MAX_VALUE;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }

            if (conn != null){
                conn.disconnect();
            }
        }

        Log.d("hsc", "Start download 5, total = "+total);
        // Example: a fileLength of 20000 with only 16384 bytes read returns -1 and removes the
        // file.
        if( fileLength > 0 && total != fileLength){
            File fileOutput = new File(this.fileName);
            if (true == fileOutput.exists()) {
                fileOutput.delete();
            }
            return -1; //error
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        Log.d("hsc", "DownloadFileAsyncTask onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}

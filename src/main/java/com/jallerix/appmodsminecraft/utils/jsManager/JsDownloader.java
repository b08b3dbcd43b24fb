/*
 * Downloads one file from a URL into a folder named after the app under the public external
 * "games" directory, with a horizontal progress dialog, then opens the saved file through
 * openFiles. The outer object holds the configuration and the shared state (path, pathSave,
 * result). The inner DownloadJs task fills path and pathSave in onPreExecute, writes the file and
 * result in doInBackground, and reads them in onPostExecute. A download is started as outer.new
 * DownloadJs().execute(url).
 */
package com.jallerix.appmodsminecraft.utils.jsManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.utils.openResources.openFiles;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class JsDownloader {
    private Context context;
    private ProgressDialog pDialog;
    private String fileExtenIn;
    private String fileExtenOut;
    private String fileNameDownload;
    private String result;
    private String path;
    private String pathSave;
    private boolean isZip;
    private Activity activity;


    public JsDownloader(Activity activity, Context context,
                        ProgressDialog pDialog, String fileNameDownload,
                        String fileExtenIn, boolean isZip) {
        this.activity = activity;
        this.context = context;
        this.pDialog = pDialog;
        this.fileExtenIn = fileExtenIn;
        // The output extension is always the input extension, and it is later passed to openFiles.
        this.fileExtenOut = fileExtenIn;
        this.fileNameDownload = fileNameDownload;
        this.isZip = isZip;
    }

    private boolean fileExists(String path, String nameFile) {
        File file = new File(fileNameDownload + fileExtenIn);
        return file.exists();
    }

    /**
     * Renames a file literally called "null" inside path to the configured name plus extension,
     * and does nothing if the folder or that file is missing. path is set only in onPreExecute, so
     * this is meaningful only after a task has started.
     */
    private void renombrarFichero() {
        File fichDescargado = new File(path);
        if (fichDescargado.exists()) {
            File from = new File(fichDescargado, "null");
            File to = new File(fichDescargado, fileNameDownload + fileExtenIn);
            if (from.exists())
                from.renameTo(to);
        }
    }

    /**
     * Background Async Task to download file
     */
    public class DownloadJs extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Bar Dialog
         */


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Example: with app name "Mods", this resolves to the public external storage root
            // followed by /games/Mods.
            path = String.valueOf(Environment.getExternalStoragePublicDirectory(
                    "/games/" + context.getResources()
                            .getString(R.string.app_name)));
            // With name "mod" and extension ".js", the target is path + "/mod.js"; the extension
            // must include its own dot.
            pathSave = path + "/" + fileNameDownload + fileExtenIn;

            // A new dialog replaces the one given to the constructor, so the caller's dialog is
            // not the one shown.
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getString(R.string.downloading_file));
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first execute argument is used as the download URL.
                URL url = new URL(f_url[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conexion.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                // FileOutputStream throws if the games folder does not exist. The catch below then
                // records "false" and the file is not opened.
                OutputStream output = new FileOutputStream(pathSave);

                byte data[] = new byte[1024];

                long total = 0;

                // Progress is total*100/length. For example, 512 of 2048 bytes gives 25. With no
                // length (-1, as with chunked transfer) no progress is published.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // closing streams
                output.close();
                input.close();
                // The outcome goes into the result field rather than the return value:
                // doInBackground returns null, and onPostExecute reads this field instead.
                result = "true";

            } catch (Exception e) {
                Log.e("ANDRO_ASYNC", "download", e);
                result = "false";
            }
            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            Log.d("ANDRO_ASYNC", progress[0]);
            // The value is a whole-number percentage from 0 to 100, already formatted as a string
            // in doInBackground.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }


        /**
         * After completing background task Dismiss the progress dialog
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();
            // Only a successful download opens the file; on failure the dialog simply closes.
            if (result.equalsIgnoreCase("true")) {
                openFiles openFiles = new openFiles(activity, context, path, fileNameDownload, fileExtenOut);
                openFiles.openFileJS(activity, context);
            }
        }
    }
}

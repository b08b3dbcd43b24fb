/*
 * Downloads a URL to external storage behind a horizontal progress dialog, then hands the file to
 * CompressionUtil to unpack, renames an entry called "null", opens the result through openFiles
 * and launches another app through openApps. State is passed between the AsyncTask steps through
 * outer fields: onPreExecute sets path and pathSave, doInBackground sets result, and onPostExecute
 * reads all three. The task expects the download URL as the first execute argument.
 */
package com.jallerix.appmodsminecraft.utils.zipManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.utils.openResources.openApps;
import com.jallerix.appmodsminecraft.utils.openResources.openFiles;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ZipDownloader {

    private ProgressDialog pDialog;
    private String result;
    private String path;
    private String pathSave;
    private Context context;
    private Activity activity;
    private String fileNameDownload;
    private String fileExtenIn;
    private String fileExtenOut;

    public ZipDownloader(Activity activity, Context context, ProgressDialog pDialog, String fileNameDownload, String fileExtenIn, String fileExtenOut) {
        this.activity = activity;
        this.context = context;
        this.pDialog = pDialog;
        this.fileExtenIn = fileExtenIn;
        this.fileExtenOut = fileExtenOut;
        this.fileNameDownload = fileNameDownload;
    }

    public class DownloadAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Default target is the public "/games/<app name>" folder; the check below overrides
            // it for world files.
            path = String.valueOf(Environment.getExternalStoragePublicDirectory("/games/" + context.getResources().getString(R.string.app_name)));

            // World files are saved to the public Downloads folder
            if (".mcworld".equals(fileExtenOut)) {
                path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
            }

            // Example: path "/s/Download", fileNameDownload "map", fileExtenIn ".zip" gives
            // "/s/Download/map.zip".
            pathSave = path + "/" + fileNameDownload + fileExtenIn;

            // This new dialog replaces the one given to the constructor, and the progress and
            // post-execute steps use it.
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getString(R.string.downloading_file));
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {

            // The folder must exist before FileOutputStream opens pathSave inside it.
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            int count;

            try {
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // getContentLength returns -1 when the server sends no length; progress is then
                // never published.
                int lenghtOfFile = conexion.getContentLength();
                // The bytes come from a fresh stream from url.openStream; conexion is used only
                // for the length.
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(pathSave);


                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0) {
                        // Multiplying before dividing keeps the percentage from truncating to 0:
                        // 512000 of 1024000 bytes gives "50". total is a long, so total * 100 does
                        // not overflow int.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                // The outcome travels through the result field as "true" or "false"; the returned
                // null is ignored.
                result = "true";

            } catch (Exception e) {
                Log.e("ZipDownloader", "download", e);
                result = "false";
            }
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            // Converts the percentage string back to an int for the bar.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String unused) {
            pDialog.dismiss();
            CompressionUtil compressionUtil = new CompressionUtil(pathSave, path, fileNameDownload, fileExtenOut);

            // On a failed download only the dialog is dismissed.
            if (result.equalsIgnoreCase("true")) {
                compressionUtil.unzip();

                renombrarFichero();
                openFiles open = new openFiles(activity, context, path, fileNameDownload, fileExtenOut);
                open.openFileJS(activity, context);

                openApps openAPP = new openApps(activity, context, "net.zhuoweizhang.mcpelauncher", "Block Launcher");
                openAPP.openApp();

            }
        }
    }

    /**
     * Renames a file or folder named "null" directly under path to fileNameDownload; nothing
     * happens if it is absent, and the renameTo result is not checked.
     */
    private void renombrarFichero() {

        //Ruta de descargas
        File fichDescargado = new File(path);
        if (fichDescargado.exists()) {
            File from = new File(fichDescargado, "null");
            File to = new File(fichDescargado, fileNameDownload);
            if (from.exists())
                from.renameTo(to);
        }
    }

    private boolean deleteFileIfExists(String path, String filename) {

        // Path and filename are joined with no separator, so path must end with "/".
        File folder = new File(path + filename);
        return folder.delete();

    }
}

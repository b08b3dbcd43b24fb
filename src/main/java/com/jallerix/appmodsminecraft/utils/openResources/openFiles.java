package com.jallerix.appmodsminecraft.utils.openResources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens the downloaded file path/fileName + fileExtenOut with the apps that view its type.
 */
public class openFiles {
    Activity activity;
    Context context;
    private String path;
    private String fileName;
    private String fileExtenOut;

    public openFiles(Activity activity, Context context, String path, String fileName, String fileExtenOut) {
        this.activity = activity;
        this.context = context;
        this.path = path;
        this.fileName = fileName;
        this.fileExtenOut = fileExtenOut;
    }

    public void openFileJS(Activity activity, Context context) {
        File file = new File(path, fileName + fileExtenOut);
        // Example: ".js" gives the type of "js"; an extension with no known type opens as any file.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtenOut.replace(".", ""));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        activity.startActivity(Intent.createChooser(intent, fileName + fileExtenOut));
    }
}

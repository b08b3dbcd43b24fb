/*
 * Unpacks an archive into the folder path/fileName and repacks a subfolder of it into
 * path/fileName plus the output extension, using zt-zip's ZipUtil. Both operations first create
 * that folder if it is missing, and log failures instead of rethrowing them.
 */
package com.jallerix.appmodsminecraft.utils.zipManager;

import android.util.Log;

import java.io.File;

import org.zeroturnaround.zip.ZipUtil;

public class CompressionUtil {

    private String _location;
    private String path;
    private String fileName;
    private String fileExtenOut;

    public CompressionUtil(String location, String path, String fileName, String fileExtenOut) {

        _location = location;
        this.fileName = fileName;
        this.fileExtenOut = fileExtenOut;
        this.path = path;
    }

    public void unzip() {
        try {
            _dirChecker();
            // The archive at _location is extracted into path/fileName/, the folder _dirChecker
            // just ensured.
            ZipUtil.unpack(new File(_location), new File(path + "/" + fileName + "/"));
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
        }

    }

    public void zip() {
        try {
            _dirChecker();
            String dirName = getDir();
            // Example: path "/d", fileName "map", dirName "world", fileExtenOut ".mcworld" packs
            // "/d/map/world" into "/d/map.mcworld".
            ZipUtil.pack(new File(path + "/" + fileName + "/" + dirName), new File(path + "/" + fileName + fileExtenOut));
        } catch (Exception e) {
            Log.e("Decompress", "zip", e);
        }
    }

    private void _dirChecker() {

        File f = new File(path + "/" + fileName);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    private String getDir() {
        String name = null;

        File yourDir = new File(path + "/" + fileName + "/");
        // If several subfolders exist, the one listFiles yields last wins; with none, null is
        // returned.
        for (File f : yourDir.listFiles()) {
            if (f.isDirectory()) {
                name = f.getName();
            }
        }
        return name;
    }
}

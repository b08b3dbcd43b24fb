/*
 * Keeps a list of favourite entries as a JSON array of FavMap objects in favs.json under the app's
 * data directory, using Gson to read and write it. Each method checks for the file and, when it
 * exists, parses the whole array, then copies entries into arrAddon while filtering or replacing
 * them. The result is either returned as a map or a flag, or written back over the file. The
 * instance fields set by the constructors decide what is appended, matched, replaced or removed,
 * so the caller must pick a constructor that fills the fields the called method reads. A missing
 * file makes reads return an empty map or false, makes updates and deletions do nothing, and makes
 * saving create it.
 */
package com.jallerix.appmodsminecraft.jsonInternal;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavManager {

    Activity activity;
    Context context;
    /**
     * Values of the entry this manager works on: save and update write them, deleteAddonIDJSON and
     * updateAddonIDJSON match on ID, loadAddonUrlJSON matches on name and deleteAddonURLJSON
     * matches on zip.
     */
    private int ID;
    private String icon;
    private String name;
    private String version;
    private String js;
    private String zip;
    private String tag;
    private String premium;
    private String description;
    private String adsKiss;
    private String id1;
    private int maps;

    /**
     * Builds the directory of favs.json as /data/data/ plus this value in every method, so
     * changing it moves the file and earlier favourites are no longer found.
     */
    public String PACKAGE_NAME = "com.jallerix.appmodsminecraft";

    private List<String> mod;
    /**
     * Rebuilt from scratch by each method from the parsed file, so it only holds the list of the
     * most recent call and carries nothing between calls.
     */
    private List<FavMap> arrAddon;

    private int cont;

    /**
     * Leaves every entry field at its default (ID 0, strings null), which is enough for
     * loadAddonCreatedJSON and loadAddonIDJSON, but an ID-based delete or update made through this
     * instance targets entries with ID 0.
     */
    public FavManager(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    /**
     * Fills every entry field except id1, so an entry saved or updated through this instance gets
     * whatever id1 this object already holds.
     */
    public FavManager(Activity activity, Context context, int ID, String icon, String name, String version, String js, String zip, String tag, String premium, String description, int maps){
        this.activity = activity;
        this.context = context;

        this.ID = ID;
        this.icon = icon;
        this.name = name;
        this.version = version;
        this.js = js;
        this.zip = zip;
        this.tag = tag;
        this.premium = premium;
        this.description = description;
        this.maps = maps;
    }

    /**
     * Sets only zip, for deleteAddonURLJSON; activity, context and the other fields stay null or
     * zero.
     */
    public FavManager(String zip){
        this.zip = zip;
    }

    /**
     * Appends the current fields as a new entry at the end of the stored array without checking
     * for an existing entry, so saving the same ID twice leaves two entries with that ID in the
     * file.
     */
    public void saveAddonCreatedJSON(){

        final Gson gson = new Gson();
        BufferedReader br = null;
        FavMap [] favMap;
        String json;

        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "favs.json");

        if(fileAddon.exists()) {

            try {
                br = new BufferedReader(new FileReader(fileAddon));
                // An empty file makes Gson return null here; it counts as no favourites yet. A file
                // that is not a JSON array of objects throws, the outer catch takes it and the
                // file stays as it was.
                favMap = gson.fromJson(br, FavMap[].class);
                // The reader is closed before the FileWriter below opens the same file, because
                // opening the writer empties the file.
                br.close();
                if (favMap == null) {
                    favMap = new FavMap[0];
                }

                // Each parsed entry is copied field by field through the constructor, keeping the
                // stored order, before the new entry is added last.
                arrAddon = new ArrayList<>();
                for (int index = 0; index < favMap.length; index++){
                    arrAddon.add(new FavMap(
                            favMap[index].getID(),
                            favMap[index].getIcon(),
                            favMap[index].getName(),
                            favMap[index].getVersion(),
                            favMap[index].getJs(),
                            favMap[index].getZip(),
                            favMap[index].getTag(),
                            favMap[index].getPremium(),
                            favMap[index].getDescription(),
                            favMap[index].getId1(),
                            favMap[index].getMaps()));
                }

                arrAddon.add(new FavMap(ID, icon, name, version, js, zip, tag, premium, description, id1, maps));

                json = gson.toJson(arrAddon);

                try {
                    // FileWriter truncates the file first, so if writing fails part way the file
                    // may be left empty or holding only part of the JSON.
                    FileWriter writer = new FileWriter(fileAddon);
                    writer.write(json);
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                // A read or parse failure lands here before any writing, so the file keeps its
                // earlier content and nothing is appended.
                e.printStackTrace();
            }
        } else {
            // With no file yet, a one-element array is written, which also creates favs.json.
            final List<FavMap> addonsMaps = new ArrayList<>();
            addonsMaps.add(new FavMap(ID, icon, name, version, js, zip, tag, premium, description, id1, maps));

            json = gson.toJson(addonsMaps);

            try {
                FileWriter writer = new FileWriter(fileAddon);
                writer.write(json);
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns every stored entry keyed by its ID; on a missing file, or on any failure while
     * reading or copying, the map comes back empty.
     */
    public Map<Integer, FavMap> loadAddonCreatedJSON(){
        final Gson gson = new Gson();
        BufferedReader br = null;
        FavMap [] favsMap;

        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "favs.json");

        final Map<Integer, FavMap> favMap = new HashMap<>();

        if(fileAddon.exists()) {

            try {
                br = new BufferedReader(new FileReader(fileAddon));
                // Unlike saveAddonCreatedJSON there is no null check here, so an empty file makes
                // favsMap null, the length access below throws, and the catch leaves the map
                // empty.
                favsMap = gson.fromJson(br, FavMap[].class);
                br.close();

                arrAddon = new ArrayList<>();
                for (int index = 0; index < favsMap.length; index++){
                    arrAddon.add(new FavMap(
                            favsMap[index].getID(),
                            favsMap[index].getIcon(),
                            favsMap[index].getName(),
                            favsMap[index].getVersion(),
                            favsMap[index].getJs(),
                            favsMap[index].getZip(),
                            favsMap[index].getTag(),
                            favsMap[index].getPremium(),
                            favsMap[index].getDescription(),
                            favsMap[index].getId1(),
                            favsMap[index].getMaps()));
                }

                // Entries sharing an ID collapse into one key and the later one wins; stored IDs
                // 3, 5, 3 give a map with keys 3 and 5, where 3 holds the third entry.
                for (FavMap product : arrAddon) {
                    favMap.put(product.getID(), product);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return favMap;
    }

    /**
     * The parameter ID hides the field of the same name, so the entry is chosen by the argument
     * and the ID given to the constructor plays no part.
     */
    public Map<Integer, FavMap> loadAddonIDJSON(int ID){

        final Gson gson = new Gson();
        BufferedReader br = null;
        FavMap [] favsMap;

        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "favs.json");

        final Map<Integer, FavMap> favMap = new HashMap<>();

        if(fileAddon.exists()) {

            try {
                br = new BufferedReader(new FileReader(fileAddon));
                favsMap = gson.fromJson(br, FavMap[].class);
                br.close();

                arrAddon = new ArrayList<>();
                for (int index = 0; index < favsMap.length; index++){
                    if (favsMap[index].getID() == ID) {
                        arrAddon.add(new FavMap(
                                favsMap[index].getID(),
                                favsMap[index].getIcon(),
                                favsMap[index].getName(),
                                favsMap[index].getVersion(),
                                favsMap[index].getJs(),
                                favsMap[index].getZip(),
                                favsMap[index].getTag(),
                                favsMap[index].getPremium(),
                                favsMap[index].getDescription(),
                                favsMap[index].getId1(),
                                favsMap[index].getMaps()));
                    }
                }

                for (FavMap product : arrAddon) {
                    favMap.put(product.getID(), product);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Holds at most one entry, keyed by the requested ID, because all matches share that key;
        // duplicates leave the last matching entry.
        return favMap;
    }

    /**
     * Reports whether any stored entry has a name equal to this object's name field, so the
     * matching is by name even though no URL is compared.
     */
    public boolean loadAddonUrlJSON(){

        final Gson gson = new Gson();
        BufferedReader br = null;
        FavMap [] favsMap;

        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "favs.json");

        boolean isFav = false;

        if(fileAddon.exists()) {

            try {
                br = new BufferedReader(new FileReader(fileAddon));
                favsMap = gson.fromJson(br, FavMap[].class);
                br.close();

                arrAddon = new ArrayList<>();
                for (int index = 0; index < favsMap.length; index++){
                    // A stored entry with a null name throws here, the catch skips the assignment
                    // below and the method returns false even if a later entry would have matched.
                    if (favsMap[index].getName().equals(name)) {
                        arrAddon.add(new FavMap(
                                favsMap[index].getID(),
                                favsMap[index].getIcon(),
                                favsMap[index].getName(),
                                favsMap[index].getVersion(),
                                favsMap[index].getJs(),
                                favsMap[index].getZip(),
                                favsMap[index].getTag(),
                                favsMap[index].getPremium(),
                                favsMap[index].getDescription(),
                                favsMap[index].getId1(),
                                favsMap[index].getMaps()));
                    }
                }

                // Only reached when every entry was checked, so true means at least one stored
                // name equals the name field.
                isFav = !arrAddon.isEmpty();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isFav;

    }

    /**
     * Rewrites the file with every entry whose ID equals the ID field replaced by this object's
     * values, keeping the stored ID and the entry's position; all other entries are copied
     * unchanged.
     */
    public void updateAddonIDJSON(){

        final Gson gson = new Gson();
        BufferedReader br = null;
        FavMap [] favsMap;
        String json;

        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "favs.json");

        if(fileAddon.exists()) {

            try {
                br = new BufferedReader(new FileReader(fileAddon));
                favsMap = gson.fromJson(br, FavMap[].class);
                br.close();

                arrAddon = new ArrayList<>();

                for (int index = 0; index < favsMap.length; index++){
                    // Every entry carrying this ID is replaced, so duplicates all end up with
                    // identical content.
                    if (favsMap[index].getID() == ID) {
                        arrAddon.add(new FavMap(
                                favsMap[index].getID(),
                                icon,
                                name,
                                version,
                                js,
                                zip,
                                tag,
                                premium,
                                description,
                                id1,
                                maps));
                    } else {
                        arrAddon.add(new FavMap(
                                favsMap[index].getID(),
                                favsMap[index].getIcon(),
                                favsMap[index].getName(),
                                favsMap[index].getVersion(),
                                favsMap[index].getJs(),
                                favsMap[index].getZip(),
                                favsMap[index].getTag(),
                                favsMap[index].getPremium(),
                                favsMap[index].getDescription(),
                                favsMap[index].getId1(),
                                favsMap[index].getMaps()));
                    }
                }

                // If no entry matched, the same entries are written back, so the file's content
                // stays the same apart from Gson's formatting.
                json = gson.toJson(arrAddon);

                try {
                    FileWriter writer = new FileWriter(fileAddon);
                    writer.write(json);
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every entry whose ID equals the ID field and rewrites the rest in order; for stored
     * IDs 3, 5, 3 and ID 3 the file ends up holding only the entry with ID 5.
     */
    public void deleteAddonIDJSON(){

        final Gson gson = new Gson();
        BufferedReader br = null;
        FavMap [] favsMap;
        String json;

        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "favs.json");

        if(fileAddon.exists()) {

            try {
                br = new BufferedReader(new FileReader(fileAddon));
                favsMap = gson.fromJson(br, FavMap[].class);
                br.close();

                arrAddon = new ArrayList<>();
                for (int index = 0; index < favsMap.length; index++){
                    // Entries are kept by inequality, so all duplicates of the ID go at once and
                    // an ID that is not stored leaves the list as it was.
                    if (favsMap[index].getID() != ID) {
                        arrAddon.add(new FavMap(
                                favsMap[index].getID(),
                                favsMap[index].getIcon(),
                                favsMap[index].getName(),
                                favsMap[index].getVersion(),
                                favsMap[index].getJs(),
                                favsMap[index].getZip(),
                                favsMap[index].getTag(),
                                favsMap[index].getPremium(),
                                favsMap[index].getDescription(),
                                favsMap[index].getId1(),
                                favsMap[index].getMaps()));
                    }
                }

                json = gson.toJson(arrAddon);

                try {
                    FileWriter writer = new FileWriter(fileAddon);
                    writer.write(json);
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every entry whose zip equals the zip field, usually set through the zip-only
     * constructor, and writes the remaining entries back in order.
     */
    public void deleteAddonURLJSON(){

        final Gson gson = new Gson();
        BufferedReader br = null;
        FavMap [] favsMap;
        String json;

        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "favs.json");

        if(fileAddon.exists()) {

            try {
                br = new BufferedReader(new FileReader(fileAddon));
                favsMap = gson.fromJson(br, FavMap[].class);
                br.close();

                arrAddon = new ArrayList<>();
                for (int index = 0; index < favsMap.length; index++){
                    // The stored zip is the receiver of equals, so an entry with a null zip throws
                    // and the whole deletion is abandoned with the file untouched; a null zip
                    // field matches no entry, so nothing is removed.
                    if (!(favsMap[index].getZip().equals(zip))) {
                        arrAddon.add(new FavMap(
                                favsMap[index].getID(),
                                favsMap[index].getIcon(),
                                favsMap[index].getName(),
                                favsMap[index].getVersion(),
                                favsMap[index].getJs(),
                                favsMap[index].getZip(),
                                favsMap[index].getTag(),
                                favsMap[index].getPremium(),
                                favsMap[index].getDescription(),
                                favsMap[index].getId1(),
                                favsMap[index].getMaps()));
                    }
                }

                json = gson.toJson(arrAddon);

                try {
                    FileWriter writer = new FileWriter(fileAddon);
                    writer.write(json);
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

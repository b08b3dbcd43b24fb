/*
 * Holds one favourite entry as plain fields with getters and setters, and is the element type Gson
 * reads and writes for favs.json. Gson maps each instance field by its name to a JSON key, so
 * renaming a field changes the key, and entries written before the change read that value back as
 * null or zero.
 */
package com.jallerix.appmodsminecraft.jsonInternal;

public class FavMap {

    private int ID;
    private String icon;
    private String name;
    private String version;
    private String js;
    private String zip;
    private String tag;
    private String premium;
    private String description;
    /**
     * Not taken by the constructor, so it is only filled by its setter or by Gson when the JSON
     * holds an adsKiss key.
     */
    private String adsKiss;
    private String id1;
    private int maps;

    /**
     * Takes every field but adsKiss in a fixed order that the copy loops in FavManager follow, so
     * reordering parameters of the same type (such as tag and premium) would swap values without a
     * compile error.
     */
    public FavMap(int ID, String icon, String name, String version, String js, String zip, String tag, String premium, String description, String id1, int maps) {
        this.ID = ID;
        this.icon = icon;
        this.name = name;
        this.version = version;
        this.js = js;
        this.zip = zip;
        this.tag = tag;
        this.premium = premium;
        this.description = description;
        this.id1 = id1;
        this.maps = maps;
    }

    @Override
    public String toString() {
        // Leaves out ID and prints tag and premium without quotes, so the string is for reading in
        // logs and is never parsed back.
        return "MinecraftMod{" +
                "icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", js='" + js + '\'' +
                ", zip='" + zip + '\'' +
                ", tag=" + tag +
                ", premium=" + premium +
                ", description='" + description + '\'' +
                ", adsKiss='" + adsKiss + '\'' +
                ", id1='" + id1 + '\'' +
                ", maps=" + maps +
                '}';
    }

    /**
     * Static, so Gson does not write it to or read it from the JSON.
     */
    public static final int DEFAULT_ID = -1;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getMaps() {
        return maps;
    }

    public void setMaps(int maps) {
        this.maps = maps;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getAdsKiss() {
        return adsKiss;
    }

    public void setAdsKiss(String adsKiss) {
        this.adsKiss = adsKiss;
    }

}

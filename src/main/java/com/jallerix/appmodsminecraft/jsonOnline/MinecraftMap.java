package com.jallerix.appmodsminecraft.jsonOnline;

/**
 * One map of the catalog, as Gson reads it from the maps server's JSON. The keys are the field
 * names, the same as those of favs.json (FavMap).
 */
public class MinecraftMap {

    private int ID;
    private String icon;
    private String name;
    private String version;
    private String js;
    private String zip;
    private String tag;
    private String premium;
    private String description;
    private int maps;

    public int getID() {
        return ID;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getJs() {
        return js;
    }

    public String getZip() {
        return zip;
    }

    public String getTag() {
        return tag;
    }

    public String getPremium() {
        return premium;
    }

    public String getDescription() {
        return description;
    }

    public int getMaps() {
        return maps;
    }
}

package com.jallerix.appmodsminecraft.jsonOnline;

import java.util.List;

/**
 * The maps of the catalog, kept by id.
 */
public interface MapsRepository {

    /**
     * Fetches the catalog again; onLoaded runs on the main thread once its maps are kept.
     */
    void loadMaps(Runnable onLoaded);

    List<MinecraftMap> getAllMaps();

    /**
     * Returns null when no map has this id.
     */
    MinecraftMap getMapById(int id);
}

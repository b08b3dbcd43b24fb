/*
 * Produces random identifiers: a fresh random UUID, or an int made from the hash of a random
 * UUID's text with any minus sign removed.
 */
package com.jallerix.appmodsminecraft.utils.javaResources;

import java.util.UUID;

public class GenerateUUID {

    public int generateUniqueINTID() {
        UUID idOne = UUID.randomUUID();
        String str = "" + idOne;
        int uid = str.hashCode();
        String filterStr = "" + uid;
        String generatedId = filterStr.replaceAll("-", "");

        return Integer.parseInt(generatedId);
    }

    public UUID generateUniqueUUID() {
        return UUID.randomUUID();
    }
}

/*
 * Declares one callback that takes a product title and an id to start a purchase.
 */
package com.jallerix.appmodsminecraft.inter;

public interface InApp {

    void buyProduct(String titleProduct, String id);

}

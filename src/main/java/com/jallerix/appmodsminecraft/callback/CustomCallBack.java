/*
 * Declares one callback method that hands a search string to whatever class implements it.
 */
package com.jallerix.appmodsminecraft.callback;

public interface CustomCallBack {
    void callBackSearch(String str);
}

/*
 * A TextView subclass with only the constructor that layout inflation calls, passing the XML
 * attributes on unchanged.
 */
package com.jallerix.appmodsminecraft.utils.customComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of the app's layouts.
 */
public class TextViewPlus extends TextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.calleno.tools.view.base;

import android.view.View;

/**
 * Declared in Java so that fragments may override click with either View or View?.
 */
public interface ClickListener {
    void click(View v);
}

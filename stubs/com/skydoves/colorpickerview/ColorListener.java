/*
 * Stand-in for the ColorPickerView library (the served 2.x has another API): told the colour
 * under the selector of a ColorPickerView.
 */
package com.skydoves.colorpickerview;

public interface ColorListener {
    void onColorSelected(int color);
}

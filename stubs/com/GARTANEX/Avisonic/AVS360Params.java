// Stand-in for the AVS360 360-degree renderer (native, absent here): only the members this app calls.
package com.GARTANEX.Avisonic;

public class AVS360Params {
    // input model: a fisheye lens
    public static final int MODEL_FISHEYE = 0;
    // input stream and render modes: 1 RGBA buffer, 8 GL external texture
    public static final int MODE_RGBA = 1;
    public static final int MODE_EXT_TEXTIRE = 8;
}

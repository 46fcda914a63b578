// Stand-in for the AVS360 360-degree renderer (native, absent here): only the members this app calls.
// The dewarping renderer is not rebuilt: every call is accepted and draws nothing.
package com.GARTANEX.Avisonic;

public class AVS360LIB {
    public static void AVS360_CleanGL() {
    }

    public static void AVS360_SetInputMode(int model) {
    }

    public static void AVS360_DisplayMode(int mode) {
    }

    public static void AVS360_InitialGL(int videoWidth, int videoHeight, int viewWidth, int viewHeight,
                                        int inputStreamMode, int renderMode, byte[] parameters) {
    }

    public static void AVS360_InvertColor(int invert) {
    }

    public static void AVS360_SetInputMirror(int mirror) {
    }

    public static void AVS360_SetInputFlip(int flip) {
    }

    public static void AVS360_SetSingleFisheye(byte[] layout, int layoutIndex) {
    }

    public static void Buffer2Texture(byte[] plane0, byte[] plane1, byte[] plane2) {
    }

    public static void AVS360_RunProcess_texture_In(int textureId, byte[] out0, byte[] out1, byte[] out2) {
    }

    public static void AVS360_RunProcess_Buffer_In(byte[] out0, byte[] out1, byte[] out2) {
    }
}

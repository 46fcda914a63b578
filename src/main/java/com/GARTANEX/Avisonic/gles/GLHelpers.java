/*
 * Creates GL textures that a SurfaceTexture can stream into; one static helper and no state.
 */
package com.GARTANEX.Avisonic.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class GLHelpers {
    /**
     * Creates a texture for a SurfaceTexture (GL_TEXTURE_EXTERNAL_OES) with linear filtering and
     * edge clamping. Needs a current GL context.
     */
    public static int generateExternalTexture() {
        int[] textures = new int[1];
        // glGenTextures writes one new texture name into textures[0]; the bind makes the parameter
        // calls below apply to it, and the texture stays bound afterwards.
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        // Linear filtering without mipmaps, since an external texture has no mipmap levels.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }
}

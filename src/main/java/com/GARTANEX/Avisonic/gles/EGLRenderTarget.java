/*
 * Sets up an EGL display, an RGBA8888 GLES 2 config, a context and a window surface in
 * createRenderSurface, then makes them current on the calling thread. The three handle fields
 * start at the EGL "none" values and release puts them back, so hasValidContext tells whether
 * setup got as far as a context. After setup a renderer draws, calls swapBuffers to show each
 * frame, and finally calls release.
 */
package com.GARTANEX.Avisonic.gles;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;

/**
 * An OpenGL ES 2.0 context that renders into the window surface of a SurfaceTexture. When EGL
 * cannot be set up the context stays invalid, and the caller draws nothing.
 */
public class EGLRenderTarget {
    private static final String TAG = EGLRenderTarget.class.getSimpleName();

    /**
     * The handles each stay at their EGL_NO_ value until createRenderSurface sets them, and they
     * return to it in release.
     */
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public void createRenderSurface(SurfaceTexture surfaceTexture) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the major version to version[0] and the minor version to
        // version[1]; the values are filled but not used.
        if (display == null || display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            Log.e(TAG, "EGL display not available");
            return;
        }

        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE};
        // Only the first matching config is asked for; numConfigs[0] is 0 when none matches, which
        // eglChooseConfig can report while still returning true.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
            Log.e(TAG, "No EGL config for RGBA8888 and GLES 2");
            return;
        }

        // Client version 2 asks for a GLES 2 context, matching the EGL_OPENGL_ES2_BIT the config
        // was chosen with.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        surface = EGL14.eglCreateWindowSurface(display, configs[0], surfaceTexture, new int[]{EGL14.EGL_NONE}, 0);
        if (!hasValidContext() || surface == null || surface == EGL14.EGL_NO_SURFACE) {
            Log.e(TAG, "EGL context or surface not created: 0x" + Integer.toHexString(EGL14.eglGetError()));
            // Destroys whichever of the context and surface was made and terminates the display,
            // so hasValidContext returns false afterwards.
            release();
            return;
        }
        // The context is current from here, so GL calls such as GLHelpers.generateExternalTexture
        // can follow on this thread.
        makeCurrent();
    }

    public boolean hasValidContext() {
        return context != null && context != EGL14.EGL_NO_CONTEXT;
    }

    public void makeCurrent() {
        // The same surface is bound for drawing and reading, and the binding holds only on the
        // calling thread.
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public void swapBuffers() {
        // Shows the frame drawn since the last swap on the SurfaceTexture's window; the surface
        // must be current.
        if (!EGL14.eglSwapBuffers(display, surface)) {
            throw new RuntimeException("eglSwapBuffers failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public void release() {
        if (display != null && display != EGL14.EGL_NO_DISPLAY) {
            // Unbinding first means the surface and context are not current while they are
            // destroyed.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (surface != null && surface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(display, surface);
            }
            if (hasValidContext()) {
                EGL14.eglDestroyContext(display, context);
            }
            EGL14.eglTerminate(display);
        }
        // Resetting the fields makes a second release do nothing.
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        surface = EGL14.EGL_NO_SURFACE;
    }
}

/*
 * Stand-in for SDL's activity, which is not rebuilt: it holds only what HRMActivity uses. onCreate
 * loads each library from getLibraries(), in order, and hands getArguments() to the engine's
 * native main (stubs/engine/main.c).
 */
package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;

public class SDLActivity extends Activity {

    protected String[] getArguments() {
        return new String[0];
    }

    protected String[] getLibraries() {
        return new String[]{"SDL2", "main"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String library : getLibraries()) {
            System.loadLibrary(library);
        }
        nativeMain(getArguments());
    }

    private static native void nativeMain(String[] arguments);
}

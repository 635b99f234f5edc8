/*
 * Shared definition of one clip: blend mode, base tint and child records grouped by frame number.
 */
package com.Velnenor.plugins.display;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieClipData {
    final String mBlendMode;
    final float mRed, mGreen, mBlue, mAlpha;
    final HashMap<Integer, ArrayList<MovieClipChildData>> mData;
    /**
     * Takes alpha first; the frame map starts empty, and MovieClip.init holds it by reference
     * rather than copying it.
     */
    MovieClipData(String blendMode, float alpha, float red, float green, float blue){
        mBlendMode = blendMode;
        mRed = red;
        mGreen = green;
        mBlue = blue;
        mAlpha = alpha;
        mData = new HashMap<Integer, ArrayList<MovieClipChildData>>();
    }
}

/*
 * Immutable placement record for one child in one frame: texture path, optional name, position,
 * scale, rotation, origin, tint and blend name.
 */
package com.Velnenor.plugins.display;

class MovieClipChildData {
    final String mName, mBlendName, mPath;
    final float mX, mY, mscaleX, mscaleY, mRotation, mOx, mOy,mAlpha, mRed, mGreen, mBlue;
    final int mIndex;

    /**
     * Argument order differs from the field order: alpha comes before red, green and blue, and the
     * origin comes after the colors.
     */
    MovieClipChildData(String name, String blend, String path,
                       float x, float y,
                       float scaleX, float scaleY,
                       float rotation, float alpha,
                       float red, float green, float blue,
                       float ox, float oy,
                       int index)
    {
        mName = name;
        mBlendName = blend;
        // The clip resource prefix is added here, so mPath is the full path used as the sprite
        // cache key and to build new sprites.
        mPath = MovieClipManager.MovieClipResPath + path;
        mX = x;
        mY = y;
        mscaleX = scaleX;
        mscaleY  = scaleY;
        mRotation = rotation;
        mIndex = index;
        mOx = ox;
        mOy = oy;

        mAlpha = alpha;
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

}

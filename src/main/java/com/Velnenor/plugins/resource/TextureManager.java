/*
 * Caches textures by asset path so each file is decoded and uploaded once. getTextureFromAssets
 * builds a texture on a miss, delTextureByPath releases one, and reLoad uploads every cached
 * texture again from its stored texture data.
 */
package com.Velnenor.plugins.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

public class TextureManager {
    private final HashMap<String,Texture> _mResMap;

    public TextureManager() {
        _mResMap = new HashMap<>();
    }

    public Texture getTextureFromAssets(String filePath){
        Texture obj;

        if(!_mResMap.containsKey(filePath)){
            // The pixmap is not disposed here; delTextureByPath later takes it back with
            // consumePixmap and disposes it.
            Pixmap mPixmap = new Pixmap(Gdx.files.internal(filePath));
            obj = new Texture(mPixmap);
            _mResMap.put(filePath,obj);
        }
        else{
            obj = _mResMap.get(filePath);
        }
        return obj;
    }

    /**
     * Disposes the texture and the pixmap it was made from, and drops it from the cache. An unknown
     * path is ignored.
     */
    void delTextureByPath(String filePath){
        Texture obj = _mResMap.get(filePath);
        if(obj != null){
            obj.getTextureData().consumePixmap().dispose();
            obj.dispose();
            _mResMap.remove(filePath);
        }
    }

    void reLoad(){
        // The same Texture objects are reloaded, so regions and other holders of them stay valid.
        for (Texture obj: _mResMap.values()) {
            obj.load(obj.getTextureData());
        }
    }
}

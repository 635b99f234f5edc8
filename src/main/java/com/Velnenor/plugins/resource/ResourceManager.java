/*
 * Lazily creates one shared holder for the texture, audio and atlas managers and exposes each
 * through static getters, so all callers reach the same caches. PackTextureManager uses
 * getTextureM itself, so atlas images sit in the same texture cache as plain textures.
 */
package com.Velnenor.plugins.resource;

public class ResourceManager {
    private static ResourceManager _mInstance;
    private final TextureManager _mTextureM;
    private final AudioManager _mAudioM;
    private final PackTextureManager _mPackTextureM;

    public static AudioManager getAudioM(){
        return ResourceManager.getInstance()._mAudioM;
    }

    public static TextureManager getTextureM(){
        return ResourceManager.getInstance()._mTextureM;
    }

    public static PackTextureManager getPackTextureM(){
        return ResourceManager.getInstance()._mPackTextureM;
    }

    public static ResourceManager getInstance(){
        if(_mInstance == null){
            _mInstance = new ResourceManager();
        }
        return _mInstance;
    }

    private ResourceManager(){
        _mTextureM =  new TextureManager();
        _mAudioM =  new AudioManager();
        _mPackTextureM =  new PackTextureManager();
    }

    public void removeTexture(String filePath){
        _mTextureM.delTextureByPath(filePath);
    }

    /**
     * Atlas frames need no reload of their own, because their regions point at Texture objects
     * that TextureManager reloads in place.
     */
    public void reloadTexture(){
        _mTextureM.reLoad();
        _mAudioM.reLoad();
    }

}

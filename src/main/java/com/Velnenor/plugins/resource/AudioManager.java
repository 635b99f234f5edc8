package com.Velnenor.plugins.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public class AudioManager {
    private final HashMap<String,Sound> _mSoundMap;
    private final HashMap<String,Music> _mMusicMap;

    public AudioManager() {
        _mSoundMap = new HashMap<>();
        _mMusicMap = new HashMap<>();
    }

    /**
     * Each internal path gets one Sound. Later calls return the same cached instance.
     */
    public Sound getSoundFromAssets(String filePath){
        Sound obj = _mSoundMap.get(filePath);
        if(obj == null){
            obj = Gdx.audio.newSound(Gdx.files.internal(filePath));
            _mSoundMap.put(filePath,obj);
        }
        return obj;
    }

    /**
     * Each internal path gets one Music. Later calls return the same cached instance.
     */
    public Music getMusicFromAssets(String filePath){
        Music obj = _mMusicMap.get(filePath);
        if(obj == null){
            obj = Gdx.audio.newMusic(Gdx.files.internal(filePath));
            _mMusicMap.put(filePath,obj);
        }
        return obj;
    }

    /**
     * Disposes every cached sound and music, so each is loaded again on its next use.
     */
    void reLoad(){
        for (Sound obj: _mSoundMap.values()) {
            obj.dispose();
        }
        for (Music obj: _mMusicMap.values()) {
            obj.dispose();
        }
        _mSoundMap.clear();
        _mMusicMap.clear();
    }
}

/*
 * Resolves named sprite frames from atlas json files under "packres/". loadJson reads a json file,
 * loads its atlas image through the shared TextureManager, and stores one TextureRegion per frame
 * keyed by filename. The two-argument getTextureRegion loads on demand and looks only in that
 * atlas. The one-argument form searches only atlases that are already loaded.
 */
package com.Velnenor.plugins.resource;

import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class PackTextureManager {
    private final String _mPackResPath;
    /**
     * Json path mapped to that atlas's frame-name-to-region map.
     */
    private final HashMap<String,HashMap<String,TextureRegion>> _mPackFileMap;

    PackTextureManager(){
        _mPackResPath = "packres/";
        _mPackFileMap = new HashMap<>();
    }

    public TextureRegion getTextureRegion(String texturePath){
        //遍历所有已加载的图集查找
        for (HashMap<String,TextureRegion> value : _mPackFileMap.values()) {
            // Atlases are checked in HashMap order, so if two loaded atlases share a frame name,
            // which region is returned is unspecified; null when none has it.
            if(value.containsKey(texturePath)){
                return value.get(texturePath);
            }
        }
        return null;
    }

    public TextureRegion getTextureRegion(String texturePath,String jsonPath){
        if(jsonPath.equals(""))
        {
            return null;
        }

        HashMap<String,TextureRegion> temp = _mPackFileMap.get(jsonPath);
        if (temp == null)
        {
            this.loadJson(jsonPath);
            temp = _mPackFileMap.get(jsonPath);
            // The entry can still be missing after loadJson when the file could not be read, hence
            // the null check.
            return temp == null ? null : temp.get(texturePath);
        }
        else{
            return temp.get(texturePath);
        }
    }

    public void loadJson(String jsonPath){
        if(!_mPackFileMap.containsKey(jsonPath)){
            // The entry is created before parsing, so each json path is loaded at most once. If
            // parsing stops partway, the entry stays with whatever frames it already has. A file
            // that can't be read leaves no entry, so a later call tries it again.
            _mPackFileMap.put(jsonPath, new HashMap<>());

            JsonValue temp = UtilRes.loadJsonFile(_mPackResPath + jsonPath);
            if (temp == null) {
                _mPackFileMap.remove(jsonPath);
                return;
            }

            // meta.image is resolved inside the same "packres/" folder as the json, and the
            // texture is cached by that full path.
            String path = temp.get("meta").getString("image");
            Texture texture = ResourceManager.getTextureM().getTextureFromAssets(_mPackResPath + path);

            JsonValue frames = temp.get("frames");

            HashMap<String,TextureRegion> data = _mPackFileMap.get(jsonPath);
            for (int count = frames.size,i = 0; i < count; ++i) {
                temp = frames.get(i);

                JsonValue tempPos = temp.get("frame");
                // Each frame's x, y, w and h become a pixel rectangle in the shared texture; for
                // example {x:0, y:32, w:16, h:16} gives a 16 by 16 region starting 32 pixels down.
                TextureRegion region = new TextureRegion(texture,tempPos.getInt("x"),tempPos.getInt("y"),tempPos.getInt("w"),tempPos.getInt("h"));
                data.put(temp.getString("filename"),region);
            }
        }
    }

}

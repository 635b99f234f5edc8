/*
 * Pools MovieClip instances and caches parsed animation XML through one shared instance.
 * getMovieClip takes a clip from the cache list or creates one, initialises it and moves it to the
 * active list, and delMovie2Pool cleans it and moves it back. update passes the elapsed time to
 * each active clip's frame step. getMCXmlData parses each named description once and returns the
 * same MovieClipData on later calls.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.utils.UtilRes;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MovieClipManager {
	static final String MovieClipResPath = "flash/res/";
	static final String MovieClipXmlPath = "flash/";
	public static final int MCFrameInterval = 30;
	
	private final ArrayList<MovieClip> _mMCUserArr = new ArrayList<MovieClip>(); 
	private final ArrayList<MovieClip> _mMcCacheArr = new ArrayList<MovieClip>();
	private final HashMap<String,MovieClipData> _mMcXmlDataArr = new HashMap<String,MovieClipData>();
	/**
	 * Created lazily on the first getInstance call and kept for the life of the program.
	 */
	private static MovieClipManager _mInstance;
	
	public static MovieClipManager getInstance()
	{
		if(_mInstance == null)
		{
			_mInstance = new MovieClipManager();
		}
		return _mInstance;
	}
	
	
	private MovieClipManager()
	{
		
	}
	
	public MovieClip getMovieClip(String mcXmlName)
	{
		return getMovieClip(mcXmlName,true);
	}
	
	public MovieClip getMovieClip(String mcXmlName,boolean isLoop)
	{
		return getMovieClip(mcXmlName, isLoop, null);
	}
	
	/**
	 * Reuses the most recently pooled clip when there is one, and otherwise creates a new clip. In
	 * both cases init sets it up with this name, loop flag and callback before it joins the active
	 * list.
	 */
	public MovieClip getMovieClip(String mcXmlName,boolean isLoop,IEventCallBack callBack)
	{
		MovieClip obj;
		if(_mMcCacheArr.size()>0)
		{
			obj = _mMcCacheArr.remove(_mMcCacheArr.size()-1);
		}
		else
		{
			obj = new MovieClip();
		}
		obj.init(mcXmlName, isLoop, callBack);
		_mMCUserArr.add(obj);
		obj.mIsInPool = false;
		return obj;
	}
	
	public void delMovie2Pool(MovieClip mc)
	{
		// The mIsInPool flag turns a second return of the same clip into a no-op. That keeps a
		// clip from sitting in the cache list twice and being handed to two callers.
		if(mc != null && !mc.mIsInPool)
		{
			mc.objClean();
			_mMCUserArr.remove(mc);
			_mMcCacheArr.add(mc);
			mc.mIsInPool = true;			
		}
	}
	
	public void update(int elapsed)
	{
		// Walks backwards so that if a clip leaves the active list during its own frame step, only
		// positions at or above i shift and no remaining clip is skipped.
		for (int i = _mMCUserArr.size() - 1; i >= 0; i--) {
			MovieClip obj = _mMCUserArr.get(i);
			obj.onGameEnterFrame(elapsed);
		}
	}
	
	public MovieClipData getMCXmlData(String mcXmlName)
	{
		MovieClipData obj;
		// Parsed once per name, so every caller asking for the same name shares one MovieClipData.
		if(!_mMcXmlDataArr.containsKey(mcXmlName))
		{		
			// For the name "boom" this reads "flash/boom.flash".
			Element root = UtilRes.loadXmlByteFile(MovieClipXmlPath+mcXmlName+".flash").getDocumentElement();
			//取帧信息
			NodeList frames = root.getElementsByTagName("frame");
			// A number attribute that does not parse throws NumberFormatException before anything
			// is cached, so the next call for the same name parses the file again.
			obj = new MovieClipData(root.getAttribute("blendMode"),
					Float.parseFloat(root.getAttribute("a")),
					Float.parseFloat(root.getAttribute("r")),
					Float.parseFloat(root.getAttribute("g")), 
					Float.parseFloat(root.getAttribute("b")));
			HashMap<Integer, ArrayList<MovieClipChildData>> temp = obj.mData;
			for(int i=0;i<frames.getLength();i++)
			{
				Element frame = (Element)frames.item(i);
				NodeList MCs = frame.getElementsByTagName("mc");
				int index =  Integer.parseInt(frame.getAttribute("index"));
				// A frame index seen twice starts a fresh list, dropping the children gathered for
				// the earlier frame with that index.
				temp.put(index, new ArrayList<MovieClipChildData>());
				ArrayList<MovieClipChildData> data =temp.get(index);
				for(int j=0;j<MCs.getLength();j++)
				{	
					Element mc = (Element)MCs.item(j);
					float ox = Float.parseFloat(mc.getAttribute("ox"));
					float oy = Float.parseFloat(mc.getAttribute("oy"));
					data.add(new MovieClipChildData(mc.getAttribute("name"),
											   mc.getAttribute("b"),
											   mc.getAttribute("image"),
											   Float.parseFloat(mc.getAttribute("x")),
											   Float.parseFloat(mc.getAttribute("y")),
											   Float.parseFloat(mc.getAttribute("sx")),
											   Float.parseFloat(mc.getAttribute("sy")),
											   Float.parseFloat(mc.getAttribute("r")),
											   Float.parseFloat(mc.getAttribute("a")),
											   Float.parseFloat(mc.getAttribute("rc")),
											   Float.parseFloat(mc.getAttribute("g")), 
											   Float.parseFloat(mc.getAttribute("bc")),
											   ox,oy,
											   Integer.parseInt(mc.getAttribute("index")))
											  );
				}
			}
			_mMcXmlDataArr.put(mcXmlName, obj);
		}
		else
		{
			obj = _mMcXmlDataArr.get(mcXmlName);
		}
		return obj;
	}
}

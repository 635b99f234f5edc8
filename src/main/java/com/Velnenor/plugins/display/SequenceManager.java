package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * The frame sequences of ImageMovieClip, read once from sequence.json and keyed by id.
 */
public class SequenceManager {
	private static final String SequenceFilePath = "sequence.json";
	private static SequenceManager _mInstance;
	private final HashMap<Integer, SequenceData> _mDataMap = new HashMap<Integer, SequenceData>();

	public static SequenceManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new SequenceManager();
		}
		return _mInstance;
	}

	private SequenceManager() {
		for (JsonValue data = UtilRes.loadJsonFile(SequenceFilePath).child; data != null; data = data.next) {
			_mDataMap.put(Integer.parseInt(data.name), new SequenceData(data));
		}
	}

	/**
	 * Returns null for an unknown id.
	 */
	public SequenceData getDataByID(int id) {
		return _mDataMap.get(id);
	}
}

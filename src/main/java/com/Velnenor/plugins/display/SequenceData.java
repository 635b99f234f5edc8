package com.Velnenor.plugins.display;

import com.badlogic.gdx.utils.JsonValue;

/**
 * One frame sequence of sequence.json: the atlas it draws from ("" for loose textures), its base
 * point, and per state the milliseconds per frame and the frame file names.
 */
public class SequenceData {
	private final JsonValue _mData;
	private final JsonValue _mStates;

	SequenceData(JsonValue data) {
		_mData = data;
		_mStates = data.get("states");
	}

	public boolean hasState(String state) {
		return _mStates.has(state);
	}

	public int getSpeedByState(String state) {
		return _mStates.get(state).getInt("speed");
	}

	public int getFrameNumByState(String state) {
		return _mStates.get(state).get("frames").size;
	}

	public String getFileUrlByStateAndIndex(String state, int index) {
		return _mStates.get(state).get("frames").getString(index);
	}

	public String getPackerName() {
		return _mData.getString("packer");
	}

	public int getBaseX() {
		return _mData.getInt("x");
	}

	public int getBaseY() {
		return _mData.getInt("y");
	}
}

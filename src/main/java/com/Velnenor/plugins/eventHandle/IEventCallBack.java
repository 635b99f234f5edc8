/*
 * Callback contract with one method that receives an untyped data object.
 */
package com.Velnenor.plugins.eventHandle;

public interface IEventCallBack {
	void onEventCallBack(Object data);
}

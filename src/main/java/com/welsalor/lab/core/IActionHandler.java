/*
 * Receives an integer action code together with two untyped arguments and returns nothing.
 */
package com.welsalor.lab.core;

public interface IActionHandler {
	void handleAction(final int action,Object _unity,Object extra);
}

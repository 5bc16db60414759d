/*
 * Supplies an Android View through a single no-argument createView method.
 */
package com.welsalor.lab.core;

import android.view.View;

public interface IKViewCreator {
	View createView();
}

/*
 * Runs the base startup, then creates the KAdsMgr_QQ ad manager singleton.
 */
package com.welsalor.Plat.A_QQ;

import com.welsalor.activity.BaseActivity;

public class KQQActivity extends BaseActivity {

	@Override
	protected void postInit() {
		super.postInit();
		// use QQ Ads
		KAdsMgr_QQ.getInstance();
	}

}

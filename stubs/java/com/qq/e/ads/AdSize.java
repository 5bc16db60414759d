// Stand-in for the GDT (Tencent) ad SDK, which is not rebuilt here: no ad network is reached.
package com.qq.e.ads;

public enum AdSize {
	BANNER
}

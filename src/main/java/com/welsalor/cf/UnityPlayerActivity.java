/*
 * Unity's native player Activity subclassed under this package without adding any members.
 */
package com.welsalor.cf;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}

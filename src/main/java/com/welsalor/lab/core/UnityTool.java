/*
 * Bridges Java code to the Unity runtime by reflection, finding UnityPlayer, its static
 * currentActivity field and its static UnitySendMessage(String, String, String) method. The
 * lookups run once, in getInstance, and are cached in static fields that every static entry point
 * then goes through. When Unity is absent, an Activity can be supplied with
 * setActivityWithoutUnity, and messages fall back to a Toast and a log line. It also resolves
 * Android resources from dotted names and reads the LAB_IS_DEV meta-data flag.
 */
package com.welsalor.lab.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UnityTool
{	
	protected static final String TAG = "KLAB";

    // I keep these cached to avoid a gazillion reflection requests.
    private static Class<?> _unityPlayerClass;
    private static Field _unityPlayerActivityField;
    private static Method _unitySendMessageMethod;
    private static UnityTool _instance;
    /**
     * Stays true until the constructor runs; isLabDev does not create the instance, so it reports
     * true before first use.
     */
    protected static boolean _isLabDev=true;
    protected static Activity _activity;
	/**
	 * Call this before the first getInstance when Unity is absent, because the constructor reads
	 * the Activity only once; once set, it takes precedence over Unity's.
	 */
	public static void setActivityWithoutUnity(Activity _activity) {
		UnityTool._activity = _activity;
	}
    /**
     * Logs any lookup failure and still creates the instance, so lookup is never retried and
     * whatever failed stays null.
     */
    private synchronized static UnityTool getInstance()
    {
        if( _instance == null )
        {
            try
            {
                _unityPlayerClass = Class.forName( "com.unity3d.player.UnityPlayer" );
                _unityPlayerActivityField = _unityPlayerClass.getField( "currentActivity" );
                _unitySendMessageMethod = _unityPlayerClass.getMethod( "UnitySendMessage", String.class, String.class, String.class );
            }
            catch( ClassNotFoundException e )
            {
                Log.i( TAG, "could not find UnityPlayer class: " + e.getMessage() );
            }
            catch( NoSuchFieldException e )
            {
                Log.i( TAG, "could not find currentActivity field: " + e.getMessage() );
            }
            catch (Exception e)
            {
            	Log.i( TAG, "unkown exception occurred locating UnityPlayer.currentActivity: " + e.getMessage() );
            }
            _instance = new UnityTool();
        }
        
        return _instance;
    }

	public static void UnitySendMessage(String go,String m,String p){
		getInstance()._UnitySendMessage(go, m, p);
	}
	public static Activity getActivity(){
		return getInstance()._getActivity();
	}

	public static int getCGIntR(String key){
		// Integer.valueOf throws NumberFormatException for text that is not an integer.
		String str=getCGStringR(key);
		return Integer.valueOf(str);
	}
	
	public static String getCGStringR(String key){
	   	int id=getCGResId(key);
	   	Resources r=getActivity().getResources();
	   	return r.getString(id);
	}
	public static Boolean getCGBooleanR(String key){
		String str=getCGStringR(key);
		return Boolean.valueOf(str);
	}
	public static float getCGFloatR(String key){
		String str=getCGStringR(key);
		return Float.valueOf(str);
	}
	/**
	 * ad.banner.id becomes R.string.ad_banner_id; a key already holding R.string is logged yet
	 * still prefixed.
	 */
	protected static int getCGResId(String dotKey){
		if(dotKey.contains("R.string"))
		{
			Log.e(TAG, "UnityTool.getCGResId with invalid key:"+dotKey);
		}
		return getResId("R.string."+dotKey.replace('.', '_'));
	}
	public static int getResId(String dotKey){
		int resId=0;
		// R.string.title and string.title both give type string and name title; any other shape is
		// logged and returns 0.
		String[] list=dotKey.split("\\.");
		String key,type;
		if(list==null){
			Log.i(TAG, "invalid dotKey :"+dotKey);
		}else{
			if(list.length==2){
				key=list[1];
				type=list[0];
			}else if(list.length==3 && list[0].equals("R")){
				key=list[2];
				type=list[1];
			}else{
				Log.i(TAG, "invalid dotKey :"+dotKey);
				return resId;
			}
			
			resId=getResId(key, type);
		}
		return resId;
	}
	public static int getResId(String key,String type){
		Resources r=getActivity().getResources();
	    String packageName = getActivity().getPackageName();
	    // getIdentifier returns 0 when nothing matches, and Resources.getString(0) then throws
	    // NotFoundException.
	    int id=r.getIdentifier( key,//资源文件名
	                            type,//资源类别
	                            packageName
	                            );
		return id;
	}

	/**
	 * Unlike the getCG methods, this takes the full dotted key, such as R.string.title.
	 */
	public static String getString(String key){
		Resources r=getActivity().getResources();
		return r.getString(getResId(key));
	}

    public static boolean isLabDev(){
    	return _isLabDev;
    }


    private UnityTool(){
    	Activity activity=_getActivity();
    	try {
    		// With no meta-data block ai.metaData is null and the catch yields true; with
    		// meta-data lacking LAB_IS_DEV, getBoolean returns false.
    		ApplicationInfo ai=activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			_isLabDev=ai.metaData.getBoolean("LAB_IS_DEV");
		} catch (Exception e) {
			_isLabDev=true;
		}
    }
    protected Activity _getActivity() 
    {
        // A supplied Activity wins; otherwise Unity's currentActivity is read on every call
        // without being stored.
        if( _activity == null && _unityPlayerActivityField != null )
        {
            try
            {
                Activity activity = (Activity)_unityPlayerActivityField.get( _unityPlayerClass );
                if (activity == null)
                	 Log.e(TAG, "Something has gone terribly wrong. The Unity Activity does not exist. This could be due to a low memory situation");
                return activity;
            }
            catch( Exception e )
            {
                Log.i( TAG, "error getting currentActivity: " + e.getMessage() );
            }
        }
        
        return _activity;
    }

    protected void _UnitySendMessage( String go, String m, String p )
    {
    	// A null payload is replaced, whereas a null GameObject or method name is only logged.
    	if (p == null){
    		p = "";
    	}
        if( go == null || m == null ){
            Log.i( TAG, "GameObject or function is null.");
        }else
        {
            if( _unitySendMessageMethod != null )
            {
                try
                {
                    // The target is null because UnitySendMessage is static.
                    _unitySendMessageMethod.invoke( null, go, m, p );
                }
                catch( IllegalArgumentException e )
                {
                    Log.i( TAG, "could not find UnitySendMessage method: " + e.getMessage() );
                }
                catch( IllegalAccessException e )
                {
                    Log.i( TAG, "could not find UnitySendMessage method: " + e.getMessage() );
                }
                catch( InvocationTargetException e )
                {
                    Log.i( TAG, "could not find UnitySendMessage method: " + e.getMessage() );
                }
            }
            else
            {
                // Without Unity, the method and payload are shown in a long Toast and logged.
                Toast.makeText( getActivity(), "UnitySendMessage:\n" + m + "\n" + p, Toast.LENGTH_LONG ).show();
                Log.i( TAG, "UnitySendMessage: " + go +", "+ m +", "+ p);
            }
            
        }
    }
}

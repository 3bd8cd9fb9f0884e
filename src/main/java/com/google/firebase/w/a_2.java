package com.google.firebase.w;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.t.c_2;

/**
 * Holds the data-collection flag. A stored preference wins over the manifest meta-data value, and
 * that wins over the default of true.
 */
public class a_2
{

	private final Context a;
	private final SharedPreferences b_4;
	private final c_2 c;
	private boolean d;

	public a_2(Context context, String str, c_2 publisher)
	{
		a = a(context);
		// Each str gets its own preferences file, named "com.google.firebase.common.prefs:"
		// followed by str.
		b_4 = a.getSharedPreferences((new StringBuilder()).append("com.google.firebase.common.prefs:").append(str).toString(), 0);
		c = publisher;
		d = b();
	}

	private static Context a(Context context)
	{
		Context result;
		// Below API 24 the given context is used unchanged.
		if(android.os.Build.VERSION.SDK_INT < 24)
		{
			result = context;
		} else
		{
			result = b.d.e.a_2.a(context);
		}
		return result;
	}

	private boolean b()
	{
		boolean result = b_4.contains("firebase_data_collection_default_enabled");
		if(!result)
		{
			result = c();
		} else
		{
			result = b_4.getBoolean("firebase_data_collection_default_enabled", true);
		}
		return result;
	}

	/**
	 * Falls back to true when there is no package manager, no app info, no meta-data or no such
	 * key, or when NameNotFoundException is thrown.
	 */
	private boolean c()
	{
		try
		{
			Object obj = a.getPackageManager();
			if(obj != null)
			{
				obj = ((PackageManager) (obj)).getApplicationInfo(a.getPackageName(), 128);
				if(obj != null && ((ApplicationInfo) (obj)).metaData != null && ((ApplicationInfo) (obj)).metaData.containsKey("firebase_data_collection_default_enabled"))
				{
					boolean flag = ((ApplicationInfo) (obj)).metaData.getBoolean("firebase_data_collection_default_enabled");
					return flag;
				}
			}
		}
		catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) { }
		return true;
	}

	private synchronized void a(boolean flag)
	{
		// Only a real change is published, so setting the same value again notifies nobody.
		if(d != flag)
		{
			d = flag;
			c.a(new com.google.firebase.t.a_2(com.google.firebase.a_2.class, new com.google.firebase.a_2(flag)));
		}
	}

	public boolean a()
	{
		boolean flag;
		synchronized(this)
		{
			flag = d;
		}
		return flag;
	}

	public void a(Boolean boolean1)
	{
		synchronized(this)
		{
			// null removes the stored override and returns to the manifest value, or true.
			if(boolean1 == null)
			{
				b_4.edit().remove("firebase_data_collection_default_enabled").apply();
				a(c());
			} else
			{
				boolean flag = Boolean.TRUE.equals(boolean1);
				b_4.edit().putBoolean("firebase_data_collection_default_enabled", flag).apply();
				a(flag);
			}
		}
	}
}

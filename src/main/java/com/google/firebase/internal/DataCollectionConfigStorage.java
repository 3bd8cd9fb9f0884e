/*
 * Keeps the default data-collection flag for one persistence key and announces changes to it. The
 * constructor resolves the flag once: a value stored in preferences wins, then the manifest
 * metadata entry, then true. isEnabled returns that cached value. setEnabled stores or clears the
 * preference and publishes a DataCollectionDefaultChange only when the effective flag changes. All
 * access to the cached flag is synchronized on the instance.
 */
package com.google.firebase.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;

public class DataCollectionConfigStorage
{

	private final Context deviceProtectedContext;
	private final SharedPreferences sharedPreferences;
	private final Publisher publisher;
	private boolean dataCollectionDefaultEnabled;

	public DataCollectionConfigStorage(Context context, String persistenceKey, Publisher publisher)
	{
		// On API 24 and later, preferences live in device-protected storage, so they can be read
		// before the user unlocks the device; older versions use the given context.
		deviceProtectedContext = directBootSafe(context);
		// Each persistenceKey gets its own preferences file, named "com.google.firebase.common.prefs:"
		// followed by persistenceKey.
		sharedPreferences = deviceProtectedContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
		this.publisher = publisher;
		// This must run after sharedPreferences is assigned, because the read consults it first.
		dataCollectionDefaultEnabled = readAutoDataCollectionEnabled();
	}

	private static Context directBootSafe(Context context)
	{
		Context result;
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
		{
			result = context;
		} else
		{
			result = ContextCompat.createDeviceProtectedStorageContext(context);
		}
		return result;
	}

	private boolean readAutoDataCollectionEnabled()
	{
		boolean result = sharedPreferences.contains("firebase_data_collection_default_enabled");
		if(!result)
		{
			result = readManifestDataCollectionEnabled();
		} else
		{
			result = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
		}
		return result;
	}

	private boolean readManifestDataCollectionEnabled()
	{
		try
		{
			PackageManager packageManager = deviceProtectedContext.getPackageManager();
			if(packageManager != null)
			{
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(deviceProtectedContext.getPackageName(), PackageManager.GET_META_DATA);
				if(applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))
				{
					return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
				}
			}
		}
		catch(PackageManager.NameNotFoundException e) { }
		// True is the fallback for a missing package manager, missing metadata, an absent key, or
		// an unknown package name.
		return true;
	}

	private synchronized void updateDataCollectionDefaultEnabled(boolean enabled)
	{
		// Repeating the current value publishes nothing, so two setEnabled(false) calls in a row
		// give at most one event.
		if(dataCollectionDefaultEnabled != enabled)
		{
			dataCollectionDefaultEnabled = enabled;
			publisher.publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(enabled)));
		}
	}

	public boolean isEnabled()
	{
		synchronized(this)
		{
			return dataCollectionDefaultEnabled;
		}
	}

	public void setEnabled(Boolean enabled)
	{
		synchronized(this)
		{
			if(enabled == null)
			{
				// Clearing the stored value makes the manifest decide again. For example, stored
				// false with no manifest entry becomes true, and an event is published.
				sharedPreferences.edit().remove("firebase_data_collection_default_enabled").apply();
				updateDataCollectionDefaultEnabled(readManifestDataCollectionEnabled());
			} else
			{
				boolean value = Boolean.TRUE.equals(enabled);
				sharedPreferences.edit().putBoolean("firebase_data_collection_default_enabled", value).apply();
				updateDataCollectionDefaultEnabled(value);
			}
		}
	}
}

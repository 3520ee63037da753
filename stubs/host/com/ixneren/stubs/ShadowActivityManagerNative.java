// Stand-in for the device's activity manager, which ChangeLanguage reaches by reflection: under
// Robolectric its own answers getConfiguration() with null. This one answers with a copy of the
// running app's configuration and applies updateConfiguration(Configuration) to the app's
// resources.
package com.ixneren.stubs;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
public class ShadowActivityManagerNative {

	@Implementation
	protected static IActivityManager getDefault() {
		return (IActivityManager) Proxy.newProxyInstance(
				IActivityManager.class.getClassLoader(),
				new Class<?>[] { IActivityManager.class },
				(proxy, method, args) -> {
					Resources res = RuntimeEnvironment.getApplication()
							.getResources();
					switch (method.getName()) {
					case "getConfiguration":
						return new Configuration(res.getConfiguration());
					case "updateConfiguration":
						res.updateConfiguration((Configuration) args[0],
								res.getDisplayMetrics());
						return true;
					default:
						return null;
					}
				});
	}
}

// Stand-in for Google Analytics v4's hit builders (outside service, not rebuilt).
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder {

		public Map<String, String> build() {
			return Collections.singletonMap("&t", "screenview");
		}
	}
}

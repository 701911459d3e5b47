// Stand-in for the StartApp SDK's display callback (ad service, not rebuilt).
package com.startapp.android.publish;

public interface AdDisplayListener {

	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);

	void adNotDisplayed(Ad ad);
}

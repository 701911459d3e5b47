// Stand-in for the StartApp SDK's ad (ad service, not rebuilt).
package com.startapp.android.publish;

public class Ad {
}

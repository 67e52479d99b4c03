// Stand-in for Crashlytics, a Fabric kit that is not served.
package com.crashlytics.android;

public class Crashlytics {
}

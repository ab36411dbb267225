/* Stand-in for the OneTrust consent SDK (not served by the registry): optional start parameters (the app passes none). */
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
}

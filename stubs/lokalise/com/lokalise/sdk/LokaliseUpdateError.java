/* Stand-in for the Lokalise SDK (not served by the registry): why a translation update failed; the stand-in never fails. */
package com.lokalise.sdk;

public enum LokaliseUpdateError {
}

/*
 * Stand-in for the maker's ad library (com.moonglabs adslib), which is not rebuilt here.
 * The listener that GetAddsData answers.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /**
     * element 0 the ad's Image, element 1 its link
     */
    void adsReceived(Vector vector);

    void adsReceivedError(int errorCode);
}

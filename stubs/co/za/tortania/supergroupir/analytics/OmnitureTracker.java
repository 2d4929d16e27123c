// Stand-in for the analytics service's tracking library, which is not available here: it
// logs each event under the ANALYTICS category instead of sending it.
package co.za.tortania.supergroupir.analytics;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OmnitureTracker {

    @Inject
    public OmnitureTracker() {
    }

    public void trackEvent(String eventName, Map<String, String> variables) {
        DpsLog.d(DpsLogCategory.ANALYTICS, "Omniture event %s %s", eventName, variables);
    }
}

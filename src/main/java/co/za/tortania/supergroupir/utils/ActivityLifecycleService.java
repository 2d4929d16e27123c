/*
 * Injectable singleton with a no-argument constructor and no other members.
 */
package co.za.tortania.supergroupir.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityLifecycleService {
    @Inject
    public ActivityLifecycleService() {
    }
}

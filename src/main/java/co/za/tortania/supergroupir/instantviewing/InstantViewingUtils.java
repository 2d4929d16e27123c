/*
 * Injectable singleton with an empty constructor and no other members.
 */
package co.za.tortania.supergroupir.instantviewing;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InstantViewingUtils {
    @Inject
    public InstantViewingUtils() {
    }
}

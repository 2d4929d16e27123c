/*
 * Runs an overlay binding's action by wrapping it in an OpenLinkActionTask and running that task
 * at once on the caller's thread. Injection shares a single instance.
 */
package co.za.tortania.supergroupir.content.overlays.binding;

import android.content.Context;

import co.za.tortania.supergroupir.foliomodel.OnEventOverlayBinding;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the actions of overlay bindings.
 */
@Singleton
public class OverlayBindingActionService {
    @Inject
    public OverlayBindingActionService() {
    }

    public void runAction(OnEventOverlayBinding binding, Context context) {
        new OverlayActionTasks.OpenLinkActionTask(binding.action, context).run();
    }
}

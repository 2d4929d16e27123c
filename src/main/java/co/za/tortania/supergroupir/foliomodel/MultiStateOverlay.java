/*
 * Overlay whose states list holds named groups of child overlays, so overlays nest inside
 * overlays; both lists are final and filled by callers.
 */
package co.za.tortania.supergroupir.foliomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of its states at a time; each state is a group of overlays.
 */
public class MultiStateOverlay extends Overlay {
    public final List<State> states = new ArrayList<State>();

    public MultiStateOverlay(String id) {
        super(id);
    }

    /**
     * Named group of overlays; its name is fixed at construction.
     */
    public static class State {
        public final String name;
        public final List<Overlay> overlays = new ArrayList<Overlay>();

        public State(String name) {
            this.name = name;
        }
    }
}

/*
 * Hands out a new, empty AnimatorSet on each call.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.animation.AnimatorSet;

public class AnimatorSetFactory {
    public AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }
}

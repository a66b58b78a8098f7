/*
 * Orders keys, scenes and scene ranges for sorting: mode 0 compares network keys, 1 scenes, 2
 * allocated scene ranges by BaseMeshNetwork's rule, and any other value scene ranges by
 * Provisioner's rule.
 */
package no.nordicsemi.android.mesh;

import java.util.Comparator;

public final class NetworkSceneComparator implements Comparator {
  public final int mode;

  public NetworkSceneComparator(final int mode) {
     this.mode = mode;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final int compare(final Object o1, final Object o2) {
     switch(mode) {
        case 0: return BaseMeshNetwork.compareNetworkKeys((NetworkKey)o1, (NetworkKey)o2);
        case 1: return BaseMeshNetwork.compareScenes((Scene)o1, (Scene)o2);
        case 2: return BaseMeshNetwork.compareSceneRanges((AllocatedSceneRange)o1, (AllocatedSceneRange)o2);
        default: return Provisioner.compareSceneRanges((AllocatedSceneRange)o1, (AllocatedSceneRange)o2);
     }
  }
}

/*
 * Orders mesh entities for sorting, with mode choosing the comparison: 0 application keys, 1
 * groups, 2 allocated group ranges, any other value address ranges through Provisioner.
 */
package no.nordicsemi.android.mesh;

import java.util.Comparator;

public final class MeshEntityComparator implements Comparator {
   public final int mode;

   public MeshEntityComparator(final int mode) {
      this.mode = mode;
   }

   @SuppressWarnings("unchecked")
   @Override
   public final int compare(final Object o1, final Object o2) {
      // Every element must fit the mode's type, or the cast throws ClassCastException partway
      // through a sort.
      switch(mode) {
         case 0: return BaseMeshNetwork.compareApplicationKeys((ApplicationKey)o1, (ApplicationKey)o2);
         case 1: return BaseMeshNetwork.compareGroups((Group)o1, (Group)o2);
         case 2: return BaseMeshNetwork.compareGroupRanges((AllocatedGroupRange)o1, (AllocatedGroupRange)o2);
         default: return Provisioner.compareAddressRanges((AddressRange)o1, (AddressRange)o2);
      }
   }
}

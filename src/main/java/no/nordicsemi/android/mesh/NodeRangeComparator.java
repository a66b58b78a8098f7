/*
 * Orders either provisioned nodes (mode 0) or allocated unicast ranges (any other mode) by the
 * matching BaseMeshNetwork comparison; the sorted list must hold only that mode's type, or the
 * cast throws ClassCastException.
 */
package no.nordicsemi.android.mesh;

import java.util.Comparator;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

public final class NodeRangeComparator implements Comparator {
   public final int mode;

   public NodeRangeComparator(final int mode) {
      this.mode = mode;
   }

   @SuppressWarnings("unchecked")
   @Override
   public final int compare(final Object o1, final Object o2) {
      switch(mode) {
         case 0: return BaseMeshNetwork.compareNodes((ProvisionedMeshNode)o1, (ProvisionedMeshNode)o2);
         default: return BaseMeshNetwork.compareUnicastRanges((AllocatedUnicastRange)o1, (AllocatedUnicastRange)o2);
      }
   }
}

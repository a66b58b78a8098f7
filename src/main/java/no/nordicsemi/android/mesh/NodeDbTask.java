/*
 * Runs a single-node insert or delete as a Runnable: mode 0 passes the DAO and node to insertNode,
 * and every other mode passes them to deleteNode.
 */
package no.nordicsemi.android.mesh;

import no.nordicsemi.android.mesh.data.ProvisionedMeshNodeDao;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

public final class NodeDbTask implements Runnable {
   public final int mode;
   public final ProvisionedMeshNodeDao dao;
   public final ProvisionedMeshNode node;

   /**
    * Any mode other than 0, negatives included, deletes.
    */
   public NodeDbTask(ProvisionedMeshNodeDao dao, ProvisionedMeshNode node, int mode) {
      this.mode = mode;
      this.dao = dao;
      this.node = node;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0: MeshNetworkDb.insertNode(this.dao, this.node); return;
         default: MeshNetworkDb.deleteNode(this.dao, this.node);
      }
   }
}

/*
 * Wraps one database query as a Callable: mode 0 queries nodes by the stored key, and every other
 * mode queries the network by that same key.
 */
package no.nordicsemi.android.mesh;

import java.util.concurrent.Callable;

import no.nordicsemi.android.mesh.data.MeshNetworkDao;
import no.nordicsemi.android.mesh.data.ProvisionedMeshNodesDao;

public final class DbQueryCallable implements Callable {
   public final int mode;
   public final Object dao;
   public final String key;

   /**
    * Argument order is dao, key, mode, with the mode last, unlike the write tasks.
    */
   public DbQueryCallable(Object dao, String key, final int mode) {
      this.mode = mode;
      this.dao = dao;
      this.key = key;
   }

   @Override
   public final Object call() {
      switch(this.mode) {
         case 0: return MeshNetworkDb.queryNodes((ProvisionedMeshNodesDao)this.dao, this.key);
         default: return MeshNetworkDb.queryNetwork((MeshNetworkDao)this.dao, this.key);
      }
   }
}

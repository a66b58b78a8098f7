/*
 * Runs one deletion as a Runnable: the operation code picks which MeshNetworkDb delete helper
 * receives the stored DAO and entity, each cast to the type that helper takes.
 */
package no.nordicsemi.android.mesh;

import java.util.List;

import no.nordicsemi.android.mesh.data.ApplicationKeyDao;
import no.nordicsemi.android.mesh.data.GroupDao;
import no.nordicsemi.android.mesh.data.NetworkKeyDao;
import no.nordicsemi.android.mesh.data.ProvisionerDao;
import no.nordicsemi.android.mesh.data.SceneDao;

public final class DbDeleteTask implements Runnable {
   /**
    * Codes 0 to 3 select application key, scene, network key and group; any other value, negatives
    * included, falls to the provisioner list branch.
    */
   public final int operation;
   public final Object dao;
   public final Object entity;

   public DbDeleteTask(final int operation, final Object dao, final Object entity) {
      this.operation = operation;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final void run() {
      switch(this.operation) {
         case 0: MeshNetworkDb.deleteApplicationKey((ApplicationKeyDao)this.dao, (ApplicationKey)this.entity); return;
         case 1: MeshNetworkDb.deleteScene((SceneDao)this.dao, (Scene)this.entity); return;
         case 2: MeshNetworkDb.deleteNetworkKey((NetworkKeyDao)this.dao, (NetworkKey)this.entity); return;
         case 3: MeshNetworkDb.deleteGroup((GroupDao)this.dao, (Group)this.entity); return;
         // The entity must be a List here; a code that disagrees with the entity type fails with
         // ClassCastException at the cast when run executes.
         default: MeshNetworkDb.deleteProvisioners((ProvisionerDao)this.dao, (List)this.entity);
      }
   }
}

/*
 * Runs one update as a Runnable: the operation code chooses which MeshNetworkDb update helper
 * receives the DAO and entity, both stored untyped and cast only inside run.
 */
package no.nordicsemi.android.mesh;

import no.nordicsemi.android.mesh.data.ApplicationKeyDao;
import no.nordicsemi.android.mesh.data.GroupDao;
import no.nordicsemi.android.mesh.data.MeshNetworkDao;
import no.nordicsemi.android.mesh.data.NetworkKeyDao;
import no.nordicsemi.android.mesh.data.ProvisionedMeshNodeDao;
import no.nordicsemi.android.mesh.data.ProvisionerDao;
import no.nordicsemi.android.mesh.data.SceneDao;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

public final class DbUpdateTask implements Runnable {
   /**
    * Codes 0 to 5 select node, application key, scene, provisioner, network and network key; any
    * other value, negative included, updates a group.
    */
   public final int operation;
   public final Object dao;
   public final Object entity;

   public DbUpdateTask(final int operation, final Object dao, final Object entity) {
      this.operation = operation;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final void run() {
      // The code and the entity must match, or the cast for that branch throws ClassCastException
      // when run executes.
      switch(this.operation) {
         case 0: MeshNetworkDb.updateNode((ProvisionedMeshNodeDao)this.dao, (ProvisionedMeshNode)this.entity); return;
         case 1: MeshNetworkDb.updateApplicationKey((ApplicationKeyDao)this.dao, (ApplicationKey)this.entity); return;
         case 2: MeshNetworkDb.updateScene((SceneDao)this.dao, (Scene)this.entity); return;
         case 3: MeshNetworkDb.updateProvisioner((ProvisionerDao)this.dao, (Provisioner)this.entity); return;
         case 4: MeshNetworkDb.updateNetwork((MeshNetworkDao)this.dao, (MeshNetwork)this.entity); return;
         case 5: MeshNetworkDb.updateNetworkKey((NetworkKeyDao)this.dao, (NetworkKey)this.entity); return;
         default: MeshNetworkDb.updateGroup((GroupDao)this.dao, (Group)this.entity);
      }
   }
}

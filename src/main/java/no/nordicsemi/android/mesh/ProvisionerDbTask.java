/*
 * Runs a single provisioner insert or delete as a Runnable: mode 0 sends the DAO and provisioner
 * to insertProvisioner, and any other mode sends them to deleteProvisioner.
 */
package no.nordicsemi.android.mesh;

import no.nordicsemi.android.mesh.data.ProvisionerDao;

public final class ProvisionerDbTask implements Runnable {
   public final int mode;
   public final ProvisionerDao dao;
   public final Provisioner provisioner;

   /**
    * The mode comes last here, after the DAO and provisioner.
    */
   public ProvisionerDbTask(final ProvisionerDao provisionerDao, final Provisioner provisioner, int mode) {
      this.mode = mode;
      this.dao = provisionerDao;
      this.provisioner = provisioner;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0: MeshNetworkDb.insertProvisioner(this.dao, this.provisioner); return;
         default: MeshNetworkDb.deleteProvisioner(this.dao, this.provisioner);
      }
   }
}
